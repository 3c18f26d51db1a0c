/*
 * Shows the recommended-apps screen. On creation it runs the lock check, registers error reporting
 * with the analytics agent, shows the title bar's left button and attaches an app-exchange view to
 * the inherited container and list views. onResume and onPause report to the same agent.
 */
package com.dravotra.sft;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.view.ExchangeViewManager;

/**
 * 推荐应用
 */
public class RecommendAppActivity extends S.PlayActivityRecommendApp {
	
	private static final String TAG = RecommendAppActivity.class.getSimpleName();
	
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.d(TAG, "onCreate");
		
		super.onCreate(savedInstanceState);
		
		new LockPatternUtils(this).checkLock();
        MobclickAgent.onError(this);
        
		mSTitlebarLeftbutton.setVisibility(View.VISIBLE);
		mContext = this;
		
		// This is a static field, so the value holds process-wide for any later use of the
		// exchange library, not only for this screen.
		ExchangeConstants.ONLY_CHINESE = false;

        ExchangeDataService appExchangeDataService = new ExchangeDataService() ;
        appExchangeDataService.autofill = 0 ;
        ExchangeViewManager appExchangeViewManager = new ExchangeViewManager(mContext, appExchangeDataService) ;
        // The manager places its content into mReAppFather and mReAppList, which are inherited and
        // not assigned in this class.
        appExchangeViewManager.addView(mReAppFather, mReAppList) ;
        
        
	}
	
	
    @Override
	protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
    
    @Override
	protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
	
}
