// Stand-in for the game's native library, the host that calls JniTestHelper: it records each
// native callback in order and prints it.
package talravo.smsPack;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow that stands in for JniTestHelper's static callbacks into the game, so each
 * one is recorded instead.
 */
@Implements(JniTestHelper.class)
public class NativeGame {

	public static final List<String> calls = new ArrayList<String>();

	private static void call(String name) {
		calls.add(name);
		System.out.println("native " + name);
	}

	@Implementation
	protected static void GetBuy() {
		call("GetBuy");
	}

	@Implementation
	protected static void GeFailure() {
		call("GeFailure");
	}

	@Implementation
	protected static void exitGame() {
		call("exitGame");
	}

	@Implementation
	protected static void exitApp() {
		call("exitApp");
	}
}
