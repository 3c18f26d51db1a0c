/*
 * Watches URLs from a browsing session. A product-page URL on either of two mobile store hosts
 * records the product id and type. A later payment-page URL passes the last recorded values to the
 * listener. Returning true from the listener stops further reports from this instance.
 */
package com.dravotra.sft.utils;

/**
 * 淘宝 监控器
 */
public class TBMonitor {
	
	private static final String TAG = TBMonitor.class.getSimpleName();
	private TBMonitorListener monitorListener;
	private boolean isNeedContinue = true;
	
	public enum TBProductType{
		TAOBAO("taobao"),TMALL("tmall");
		public final String nativeString;
		TBProductType(String nativeString){
			this.nativeString = nativeString;
		}
	};
	
	private String mProductTBid;//淘宝Id;
	private TBProductType mProductType;
	
	public TBMonitor(TBMonitorListener monitorListener){
		this.monitorListener = monitorListener;
	}
	
	public interface TBMonitorListener{
		public boolean onUserClickBuyButton(String productTBid,TBProductType productType);
	}
	
	/***
	 * 该方法负责监控用户的浏览；
	 * 
	 * @param url
	 */
	public void monitoringBrowse(String url){	
		if (monitorListener == null) {
			return;
		}
		try {
			if(null!=url && url.startsWith("http://a.m.")){				
				if(url.startsWith("http://a.m.taobao.com/")||url.startsWith("http://a.m.tmall.com/")){
					
					if(url.startsWith("http://a.m.tmall.com/")){
						mProductType=TBProductType.TMALL;
					}					
					if(url.startsWith("http://a.m.taobao.com/")){
						mProductType=TBProductType.TAOBAO;
					}
					// The id is taken only when the URL has a query part. It is the text between
					// the first "i" of the path part and ".htm".
					String[] urlarr=url.split("\\?");
					if(urlarr!=null && urlarr.length>1){
						// 从地址中获取商品信息;
						try {
							mProductTBid = (String) urlarr[0].subSequence(urlarr[0].indexOf("i")+1, urlarr[0].indexOf(".htm"));							
						} catch (Exception e) {
							e.printStackTrace();
						} 
					}
					Logger.d(TAG,"tbiid:"+mProductTBid+"productType:"+mProductType);
				}
			}
			
			if(null!=url &&isNeedContinue && url.startsWith("http://mali.alipay.com/w/trade_pay.do?") && monitorListener!= null){
				// The id and type may still be null if no product page was seen before the payment
				// page.
				isNeedContinue= !monitorListener.onUserClickBuyButton(mProductTBid,mProductType);
				Logger.d(TAG,"isNeedContinue:"+isNeedContinue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
