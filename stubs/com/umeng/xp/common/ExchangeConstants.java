/* Stand-in for the Umeng app-exchange (ad) SDK's settings. */
package com.umeng.xp.common;

public class ExchangeConstants {
	public static boolean ONLY_CHINESE = true;
}
