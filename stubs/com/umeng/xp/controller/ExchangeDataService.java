/* Stand-in for the Umeng app-exchange (ad) SDK's data service: it serves no apps. */
package com.umeng.xp.controller;

public class ExchangeDataService {
	public int autofill = 1;
}
