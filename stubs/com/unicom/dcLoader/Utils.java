// Stand-in for China Unicom's billing SDK, which no registry serves: every order answers unpaid.
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String orderId, int resultCode, String message);
	}

	private static final Utils INSTANCE = new Utils();

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void initSDK(Context context, int type) {
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		// Any result code but 9, which the game takes as paid.
		listener.PayResult(null, 2, "unpaid");
	}
}
