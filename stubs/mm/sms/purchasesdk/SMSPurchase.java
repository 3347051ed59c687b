// Stand-in for China Mobile's SMS billing SDK, which no registry serves: every order answers unpaid.
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {

	private static final SMSPurchase INSTANCE = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey, int type) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener, String userData) {
		// Any status but 1001, which the game takes as paid.
		listener.onBillingFinish(1000, new HashMap());
	}
}
