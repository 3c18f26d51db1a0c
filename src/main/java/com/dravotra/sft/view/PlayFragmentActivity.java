/*
 * Gives fragment-hosting activities the same ad ticker. Here the ad receiver is registered on
 * every resume and unregistered on every pause, whatever the layout. For each message, adv_message
 * is looked up afresh and shown for five seconds. Unless a subclass clears isHome, destroying the
 * activity asks PlayApplication to stop the ad service.
 */
package com.dravotra.sft.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dravotra.sft.PlayApplication;
import com.dravotra.sft.R;
import com.dravotra.sft.utils.Logger;

public class PlayFragmentActivity extends FragmentActivity {
    public static final String TAG = PlayFragmentActivity.class.getSimpleName();
    private MyReceiver receiver = new MyReceiver();
    private TextView mAdv;
    private long mExitTime;
    /**
     * Defaults to true; a subclass sets it to false to keep the application's ad service running
     * when that subclass is destroyed.
     */
    protected boolean isHome = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume: a tab's ticker may come only after this, and is looked up
        // when a message arrives.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravotra.blsm.adv");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unconditional, matching the unconditional registration in onResume.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        if (isHome) {
            Logger.d(TAG, "onBackPressed, stop adv service......");
            PlayApplication mApp = (PlayApplication) this.getApplication();
            mApp.stopAdvService();
        }
        super.onDestroy();
    }

    private void showAdvMsg(String msg) {
        mAdv = (TextView) findViewById(R.id.adv_message);
        // If the current layout has no adv_message, the message is dropped.
        if (mAdv != null) {
            mAdv.setVisibility(View.VISIBLE);
            Animation mAnim = AnimationUtils.loadAnimation(this, R.anim.adv_slide_in_from_bottom);
            mAdv.setText(msg);
            mAdv.startAnimation(mAnim);
            android.os.Handler handler = new android.os.Handler();
            // Captured in a final local so the delayed hide acts on the view it showed, even if a
            // later message reassigns mAdv to another view within the five seconds.
            final TextView advView = mAdv;
            handler.postDelayed(new Runnable() {
                public void run() {
                    Animation mAnim = AnimationUtils.loadAnimation(PlayFragmentActivity.this,
 R.anim.adv_slide_out_from_bottom);
                    advView.startAnimation(mAnim);
                    advView.setVisibility(View.INVISIBLE);
                }
            }, 5000);
        }
    }

    /**
     * 一个内部类，实现广播，表示在接收到广播时会有什么反应
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String adv = intent.getStringExtra("adv_value");
            showAdvMsg(adv);
        }

    }

}
