/*
 * Connects native game code to three carrier billing SDKs and to a quit dialog. init must run
 * first: it stores the activity and context, sets up the Utils SDK, SMSPurchase and EgamePay, and
 * prepares an intent. setSMS records a purchase index, asks TelephoneUtils for the carrier type,
 * and on the UI thread sends that index's code from smsMessage_CU, smsMessage or smsMessage_CT to
 * the matching SDK. The SDK callbacks call the native GetBuy on success and GeFailure otherwise.
 * QuitGame goes through mHandler, which for code 1 shows a confirmation dialog whose positive
 * button calls the native exitApp.
 */
package talravo.smsPack;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class JniTestHelper
{
	
	/**
	 * Set only by init; every method below dereferences it, so calling any of them before init
	 * throws a NullPointerException.
	 */
	static Activity instance;
	static Intent intent;
	static Intent marketIntent;
	public static Context context = null;
	public static final int China_Mobile_Market = 99;
	/**
	 * Chooses the branch taken in MoreGames.
	 */
	public static int GameSmS = China_Mobile_Market;

	
	private static final String APPID = "YOUR_APP_ID";// 应用的appid
	private static final String APPKEY = "YOUR_APP_KEY";// 应用的计费代码
	public static SMSPurchase purchase;
	
	private static final int[] prices = new int[] { 1, 400, 600, 1000, 2000,
		200, 200, 200 };
	/**
	 * Indexed one lower than the code arrays: purchase index 3 pairs smsMessage_CT[3] "5023867"
	 * with goodName[2].
	 */
	static final String[] goodName = new String[] { "新手礼包", "补充宝石","优惠礼包", "精品礼包", "超级礼包", 
							 "补充护盾", "补充必杀","原地复活"};
	/**
	 * Slot 0 holds "0", so purchase indices 1 to 8 address their codes directly in all three code
	 * arrays.
	 */
	static final String[] smsMessage = new String[] { "0", "30000836859601", "30000836859602",
								"30000836859603", "30000836859604", "30000836859605", "30000836859606",
								"30000836859607", "30000836859608"};
	static final String[] smsMessage_CU = new String[] { "0", "001", "002",
								"003", "004", "005", "006", "007", "008"};
	static final String[] smsMessage_CT = new String[] { "0", "5023865","5023866", 
				"5023867", "5023868", "5023869","5023870","5023871","5023872"};
	
	/**
	 * The UI-thread runnables read this when they run, not when setSMS was called, so a later
	 * setSMS call can change which code an earlier request charges.
	 */
	public static int SIM_ID;
	
	/**
	 * Bodies come from the loaded native library; the Java side only calls them as result and exit
	 * signals.
	 */
	public static native void GetBuy();
	public static native void GeFailure();
	public static native void exitGame();
	public static native void exitApp();

	/**
	 * a is used for SDK setup, payments and starting activities; m is used for carrier detection
	 * and for building the quit dialog.
	 */
	public static void init(Activity a, Context m) {
		marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri
				.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=ExampleStudio&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=76746991&gId=100001196287305100001908165300002789168&blockId=17317&p=72&lnpsid=48164296c30844d38100d85449978da7"));
		instance = a;
		context = m;

		// 联通初始化
		Utils.getInstances().initSDK(instance, 0);
		
		//移动
		purchase = SMSPurchase.getInstance();
	    // 设置计费的appid, 和对应的计费代码
	    purchase.setAppInfo(APPID, APPKEY, 1);
	    // 初始化Sdk
	    purchase.smsInit(instance, new OnSMSPurchaseListener() {

	        @Override
	        public void onBillingFinish(int status, HashMap result) {}

	        @Override
	        public void onInitFinish(int code) {}
	    });

		//天翼爽网
		EgamePay.init(instance);
	}
	
	/**
	 * index is expected in 1 to 8; it selects the code and, for TYPE_CT, the description.
	 */
	public static void setSMS(int index){
		SIM_ID = index;
		
		instance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				int type = TelephoneUtils.getProvidersType(context);
				
				// When the type is TYPE_NONE, none of the branches runs, so neither GetBuy nor
				// GeFailure is called for this request.
				if(TelephoneUtils.TYPE_CU == type){
					// This already runs on the UI thread, so posting to the main looper delays the
					// pay call to a later turn of the message queue.
					Handler handler = new Handler( Looper.getMainLooper()); // 在主线程执行计费动作
					handler.post(new Runnable() {
					
					@Override
					public void run() {
						Utils.getInstances().pay(
						instance,
						smsMessage_CU[SIM_ID],
						new Utils.UnipayPayResultListener() {
							public void PayResult(String orderId, int resultCode, String message)
								{
									// Only result code 9 counts as paid; every other code reports
									// failure.
									switch (resultCode) {
									// 付费成功，
									case 9:
										GetBuy();
										break;
									// 付费失败
									default:
										GeFailure();
									}
								}
										});
						}
										});
						} else if (TelephoneUtils.TYPE_CM == type) {
					// A synchronous exception from smsOrder is turned into GeFailure.
					try {

						purchase.smsOrder(instance, smsMessage[SIM_ID],
								
						new OnSMSPurchaseListener() {

							@Override
							public void onInitFinish(int code) {
		
							}
		
							@Override
							public void onBillingFinish(int status,HashMap result) {
								// Only status 1001 counts as paid.
								if(status  == 1001){
									GetBuy(); 
								}else{
									GeFailure();
								}
										}
								},null);

					} catch (Exception e) {
						GeFailure();
					}
				} else if (TelephoneUtils.TYPE_CT == type) {
					try {
						HashMap<String, String> payParams = new HashMap<String, String>();
						payParams.put("toolsAlias", smsMessage_CT[SIM_ID]);// 计费点名称
						// With index 0 this reads goodName[-1], which throws; the catch below then
						// reports failure.
						payParams.put("toolsDesc", goodName[SIM_ID-1]);// 计费描述
						
						EgamePay.pay(instance, payParams,
								new EgamePayListener() {

									@Override
									public void paySuccess(
											Map<String, String> params) {
										GetBuy();
									}

									@Override
									public void payFailed(
											Map<String, String> params,
											int errorInt) {
										GeFailure();
									}

									@Override
									public void payCancel(
											Map<String, String> params) {
										GeFailure();
									}
								});
					} catch (Exception e) {
						GeFailure();
					}
				}
				
			}});
		
	}
	
	/**
	 * Both cases set the same address, so the value of GameSmS does not change the page that
	 * opens.
	 */
	static void MoreGames(){
		intent = new Intent(Intent.ACTION_VIEW);
		switch(GameSmS){
		case China_Mobile_Market:
			intent.setData(Uri.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=ExampleStudio&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=76746991&gId=100001196287305100001908165300002789168&blockId=17317&p=72&lnpsid=48164296c30844d38100d85449978da7"));
			instance.startActivity(intent);
			break;
		default:
			intent.setData(Uri.parse("http://a.10086.cn/pams2/s/s.do?c=211&j=l&sflag=1&mmsg=ExampleStudio&lnpsgt=all&lnpspn=1&lnpsk=%E6%88%98%E5%9C%B0&lnpsr=1&lnpst=0&cuid=76746991&gId=100001196287305100001908165300002789168&blockId=17317&p=72&lnpsid=48164296c30844d38100d85449978da7"));
			instance.startActivity(intent);
			break;
		}
	}
	
	public static void PauseGame(){
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	
	/**
	 * The index becomes the message code; only 1 asks for confirmation before exitApp.
	 */
	public static void QuitGame(int index)
	{
		mHandler.sendEmptyMessage(index);
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that first loads this class, so
	 * handleMessage runs there.
	 */
	public static Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1 :
				{
					Dialog alertDialog = new AlertDialog.Builder(context)
					   .setTitle(" ")
	                   .setMessage("是否确定退出游戏")
	                   .setPositiveButton("确定", new DialogInterface.OnClickListener() {
	                       public void onClick(DialogInterface dialog, int which) {
	                    	   exitApp();
	                       }
	                   })
	                   .setNegativeButton("取消", new DialogInterface.OnClickListener()
	                   {
	                        public void onClick(DialogInterface dialog, int which)
	                        {

	                        }
	                   })
	                   .create();
	               // AlertDialog buttons dismiss the dialog themselves, which is why the negative
	               // listener can be empty.
	               alertDialog.show();
				}
				break;
			}
		}

	};
    
    private static void showTipDialog(String title, String text) {

    }

	public JniTestHelper()
	{
	}
}
