/*
 * Holds shared payment-method codes: one string code and five integer codes, all mutable statics.
 */
package com.renralin.wat_phra_baht_nam_phu.util;

public class Payment {
	public static String CREDIT_C = "CC";
	public static int PAYSBUY_ACCOUNT = 4;
	public static int CREDIT_CARD = 5;
	public static int PAYPAL = 6;
	public static int ONLINE_BANK = 8;
	public static int CASH = 9;
	
}
