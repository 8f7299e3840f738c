/*
 * Holds mutable static fields that carry state between screens, which the screens read and write
 * directly, along with constant asset paths, page addresses and gateway parameters. The tests set
 * SEND_SUBMIT to "0" before a detail screen opens, and set it to the chosen amount before the
 * payment page posts it.
 */
package com.renralin.wat_phra_baht_nam_phu.util;

import android.os.Environment;

/**
 * Values shared between the screens: the chosen topic, the current user and transaction, and the
 * addresses of the asset lists, the topic pages and the payment gateway.
 */
public class Configs {
	public static String INFORMATION_TOPIC = "";
	public static int INFORMATION_TOPIC_NUMBER;
	public static int USER_ID;
	/**
	 * Holds the chosen amount as the text shown, such as "1,499". "0" means no amount, and the
	 * detail screen's close button sets it back to "0".
	 */
	public static String SEND_SUBMIT = "0";
	public static String REF_NO = "";
	public static String TRANS_ID = "";
	public static String MOBILE_NETWORK_TYPE = "";
	public static String TOKEN_ID = "";

	public static final String PATH_SKT = "xml/sangkatan.xml";
	public static final String PATH_TB = "xml/takbath.xml";
	public static final String IMG_PATH_SKT = "img/sangkatan/";
	public static final String IMG_PATH_TB = "img/takbath/";

	public static final String PATH_MENU_01 = "http://www.sangkatan.example";
	public static final String PATH_MENU_02 = "http://www.takbath.example";
	public static final String PATH_MENU_03 = "http://www.borijak.example";

	/**
	 * Computed once when the class loads, from the external storage root. The menu test expects
	 * this directory to exist after the menu starts.
	 */
	public static final String PATH_LOG = Environment.getExternalStorageDirectory() + "/wat_phra_baht_nam_phu/log";

	public static final String REQUEST_PAYMENT = "http://localhost:18080/payment";
	public static final String REQUEST_STATUS = "http://localhost:18080/status";
	public static final String SERVER_KEY = "merchant-key";
	public static final String SERVER_TYPE = "merchant";
	public static final String PRODUCT_NAME = "Merit";
	public static final String EXTRA = "none";
}
