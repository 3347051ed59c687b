/*
 * Classifies the device's carrier as TYPE_CM, TYPE_CU, TYPE_CT or TYPE_NONE and reads telephony
 * identifiers. getProvidersType tries the network operator, then the SIM operator, then getIMSI,
 * keeping the first value that starts with "460", and maps it through a numeric switch. The
 * getters wrap TelephonyManager calls so that a failure gives an empty string. If there is no
 * usable subscriber ID, getIMSI builds a 15-character substitute from an operator prefix and the
 * device ID digits.
 */
package talravo.smsPack;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TelephoneUtils {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_CM = 1;
	public static final int TYPE_CU = 2;
	public static final int TYPE_CT = 3;
	
	
	public static boolean isSimExist(Context context) {
		
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		return telephonyManager.hasIccCard();
	}

	
	/**
	 * Example: a network operator of "46001" parses to 46001 and gives TYPE_CU. Any exception,
	 * including a NumberFormatException from parseInt, gives TYPE_NONE.
	 */
	public static int getProvidersType(Context mContext){
		int type = TYPE_NONE;
		try{
		TelephonyManager mTelephonyManager = (TelephonyManager)mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		
		String sIMSI = mTelephonyManager.getNetworkOperator();
		if(TextUtils.isEmpty(sIMSI)||(!sIMSI.startsWith("460"))){
		sIMSI = mTelephonyManager.getSimOperator();
		}
		
		if(TextUtils.isEmpty(sIMSI)||(!sIMSI.startsWith("460"))){
		sIMSI = TelephoneUtils.getIMSI(mContext);
		if(TextUtils.isEmpty(sIMSI)){
		return TYPE_NONE;
		}
		// Only the getIMSI fallback is cut to five characters. Operator strings reach the switch
		// as they are, so only they can match the six-digit cases.
		sIMSI = sIMSI.substring(0,5);
		
		}
		if(TextUtils.isEmpty(sIMSI)){
		return TYPE_NONE;
		}
		
		
		switch(Integer.parseInt(sIMSI)){
			case 46000:
			case 46002:
			case 46007:
			case 460000:
			case 460002:
				type = TYPE_CM;
				break;
			case 46001:
			case 46006:
			case 460001:
				type = TYPE_CU;
				break;
			case 46003:
			case 46005:
			case 460003:
				type = TYPE_CT;
				break;
			default:
				type = TYPE_NONE;
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
			type = TYPE_NONE;
		}
		
		
		return type;
	}
	
	
	
	
	
	/**
	 * Replaces each non-digit of the device ID with '0', so "A1B2" becomes "0102"; if the loop
	 * throws, the preset default is returned.
	 */
	private static String imeiDigits(Context context){
		String num = "2561158629";
		try{
		String imei_gsm =getIMEI(context);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < imei_gsm.length(); i++) {
		char c =imei_gsm.charAt(i);
		if (!Character.isDigit(c)) {
		sb.append("0");
		}else {
		sb.append(c);
		}
		}
		num = sb.toString();
		}catch(Exception e){}
		return num;
	}
	
	
	
	public static String getIMSI(Context context) {
		String imsi = "";
		

		try {
			TelephonyManager telphonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telphonyManager.getSubscriberId();
		
		} catch (Exception e) {
		}
		try {
			// A subscriber ID that is empty, null or does not start with "460" is replaced by a
			// built value; one that starts with "460" is returned unchanged.
			if (TextUtils.isEmpty(imsi) || !(imsi.startsWith("460"))) {
				
			
				String operator = TelephoneUtils.getNetworkOperator(context);
				if (TextUtils.isEmpty(operator) || !(operator.startsWith("460"))) {
					operator = "46000";
				}
			
				// Example: operator "46001" and an empty device ID give "46001", which is padded
				// with 15 zeros to 20 characters and then cut to "460010000000000".
				imsi = operator + imeiDigits(context);
				if (imsi.length() < 15) {
					imsi = imsi + "000000000000000";
				}
			
				if (imsi.length() > 15) {
					imsi = imsi.substring(0, 15);
				}
				
			}
		} catch (Exception e) {
			imsi = "";
		}

		if (imsi == null) {
			imsi = "";
		}
		return imsi;
	}
	
	/**
	 * Returns "" instead of null when the ID is missing or the call throws.
	 */
	public static String getIMEI(Context context) {
		String deviceId = "";
		try {
			TelephonyManager telphonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telphonyManager.getDeviceId();
		} catch (Exception e) {
		}

		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}



	/**
	 * Unlike the other getters there is no null check, so this can return null if
	 * Settings.Secure.getString does.
	 */
	public static String getAndroidId(Context context) {
		String androidId = "";
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		return androidId;
	}

	/**
	 * getProvidersType reads the network operator directly; this wrapper is what getIMSI uses for
	 * its prefix.
	 */
	public static String getNetworkOperator(Context context){
		String operator = "";
		try {
			TelephonyManager telphonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			operator = telphonyManager.getNetworkOperator();
		} catch (Exception e) {
		}

		if (operator == null) {
			operator = "";
		}
		return operator;
	}
	
	
}
