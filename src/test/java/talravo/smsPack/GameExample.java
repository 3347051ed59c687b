/*
 * Runs the whole JniTestHelper call sequence once under Robolectric as a printed walkthrough. The
 * carrier used by each setSMS comes from the network operator set on the shadowed TelephonyManager
 * just before that call.
 */
package talravo.smsPack;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The native game's part, once: start GameActivity, buy item 1 on each carrier, open the market,
 * quit with OK. Asserts nothing; it prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		for (String operator : new String[] { "46000", "46001", "46003" }) {
			System.out.println("SIM operator " + operator + ", setSMS(1)");
			shadowOf(telephony).setNetworkOperator(operator);
			JniTestHelper.setSMS(1);
			// Drains the main looper so the work setSMS posted runs before the next operator
			// replaces this one.
			ShadowLooper.idleMainLooper();
		}
		JniTestHelper.MoreGames();
		// getNextStartedActivity pops the intent that MoreGames launched, and its data is the
		// address opened.
		System.out.println("started " + shadowOf(activity).getNextStartedActivity().getData());
		JniTestHelper.QuitGame(1);
		// QuitGame(1)'s confirmation dialog exists only after the looper runs. Its OK button is
		// then clicked, and the looper is idled again so the work behind the click completes.
		ShadowLooper.idleMainLooper();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}
}
