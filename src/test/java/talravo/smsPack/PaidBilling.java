// Test-only shadows of the three billing stand-ins: each order is paid, or throws while fail is
// set, and what it was handed is kept in orders.
package talravo.smsPack;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class PaidBilling {

	/**
	 * Holds what each shadowed SDK was handed, in order: the pay-code string for Mobile and
	 * Unicom, and the whole params map for Telecom.
	 */
	static final List<Object> orders = new ArrayList<Object>();
	/**
	 * While true, order throws before recording, so the shadow's listener is never called. Tests
	 * reset it to false.
	 */
	static boolean fail;

	static void order(Object handed) {
		if (fail) {
			throw new IllegalStateException("order refused");
		}
		orders.add(handed);
	}

	@Implements(SMSPurchase.class)
	public static class Mobile {
		@Implementation
		protected void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener, String userData) {
			order(payCode);
			listener.onBillingFinish(1001, new HashMap());
		}
	}

	@Implements(Utils.class)
	public static class Unicom {
		@Implementation
		protected void pay(Context context, String payCode, Utils.UnipayPayResultListener listener) {
			order(payCode);
			// Result code 9 with order id "1" is the paid answer here.
			listener.PayResult("1", 9, "paid");
		}
	}

	@Implements(EgamePay.class)
	public static class Telecom {
		@Implementation
		protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			order(params);
			listener.paySuccess(params);
		}
	}
}
