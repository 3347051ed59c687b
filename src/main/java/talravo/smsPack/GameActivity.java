/*
 * Android screen that, right after super.onCreate, passes this activity as both arguments of
 * JniTestHelper.init.
 */
package talravo.smsPack;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's Activity: hands itself to JniTestHelper before native code calls it.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JniTestHelper.init(this, this);
	}
}
