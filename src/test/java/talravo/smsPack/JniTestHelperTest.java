/*
 * Checks JniTestHelper's purchase, quit and market entry points under Robolectric, reading the
 * native callbacks NativeGame records and the orders PaidBilling's shadows record. Tests without
 * billing shadows run against the stub SDKs, which always answer unpaid. Tests that name
 * PaidBilling's shadows in @Config get paid orders instead. Each test resets the shared static
 * state and then starts a fresh GameActivity.
 */
package talravo.smsPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JniTestHelperTest {

	private GameActivity activity;

	@Before
	public void start() {
		// These lists and the flag are static and outlive a test, so without this reset earlier
		// callbacks and orders would break the exact-list assertions.
		NativeGame.calls.clear();
		PaidBilling.orders.clear();
		PaidBilling.fail = false;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/**
	 * Selects the carrier by network operator and asks for the item at index. It then drains the
	 * main looper so the purchase and its native callback have finished before anything is
	 * asserted.
	 */
	private void buy(String operator, int index) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkOperator(operator);
		JniTestHelper.setSMS(index);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Clicks a button on the latest dialog, then idles so the work of its click handler has run.
	 */
	private void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * With no shadows the stubs answer with status 1000, result code 2 and payFailed, and each
	 * carrier turns its answer into one GeFailure.
	 */
	@Test
	public void unpaidOrderOnEachCarrierReportsFailure() {
		buy("46000", 1);
		buy("46001", 1);
		buy("46003", 1);
		assertEquals(Arrays.asList("GeFailure", "GeFailure", "GeFailure"), NativeGame.calls);
	}

	/**
	 * Index 3 is traced through all three carriers. Mobile and Unicom receive a pay-code string
	 * and Telecom a parameter map, and the shadows' paid answers (1001, 9, paySuccess) each come
	 * back as GetBuy.
	 */
	@Test
	@Config(shadows = { PaidBilling.Mobile.class, PaidBilling.Unicom.class, PaidBilling.Telecom.class })
	public void paidOrderBillsTheCodeAtItsIndex() {
		buy("46000", 3);
		buy("46001", 3);
		buy("46003", 3);
		Map<String, String> telecom = new HashMap<String, String>();
		telecom.put("toolsAlias", "5023867");
		telecom.put("toolsDesc", "优惠礼包");
		assertEquals(Arrays.asList("30000836859603", "003", telecom), PaidBilling.orders);
		assertEquals(Arrays.asList("GetBuy", "GetBuy", "GetBuy"), NativeGame.calls);
	}

	/**
	 * Unicom is not shadowed here and is never asked. The IllegalStateException thrown inside the
	 * SDK call comes back as GeFailure rather than failing the test.
	 */
	@Test
	@Config(shadows = { PaidBilling.Mobile.class, PaidBilling.Telecom.class })
	public void throwingOrderReportsFailure() {
		PaidBilling.fail = true;
		buy("46000", 2);
		buy("46003", 2);
		assertEquals(Arrays.asList("GeFailure", "GeFailure"), NativeGame.calls);
	}

	@Test
	public void noCarrierCallsNeither() {
		// 46011 matches no carrier, as TelephoneUtilsTest shows, so nothing is ordered and no
		// native callback fires.
		buy("46011", 1);
		assertEquals(Collections.emptyList(), NativeGame.calls);
	}

	/**
	 * Only QuitGame(1) shows a dialog. The negative button leaves calls empty, and the positive
	 * one calls exitApp, not exitGame.
	 */
	@Test
	public void onlyQuitOneAsksBeforeExitApp() {
		JniTestHelper.QuitGame(2);
		ShadowLooper.idleMainLooper();
		assertNull(ShadowDialog.getLatestDialog());

		JniTestHelper.QuitGame(1);
		ShadowLooper.idleMainLooper();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Collections.emptyList(), NativeGame.calls);

		JniTestHelper.QuitGame(1);
		ShadowLooper.idleMainLooper();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("exitApp"), NativeGame.calls);
	}

	@Test
	public void moreGamesOpensTheMarket() {
		// MoreGames starts an ACTION_VIEW intent whose data must equal this full address string
		// exactly.
		JniTestHelper.MoreGames();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=ExampleStudio&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=76746991&gId=100001196287305100001908165300002789168&blockId=17317&p=72&lnpsid=48164296c30844d38100d85449978da7",
				started.getDataString());
	}
}
