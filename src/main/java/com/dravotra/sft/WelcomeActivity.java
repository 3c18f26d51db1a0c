/*
 * Splash screen that marks the app as running, starts the analytics and ad SDKs and refreshes
 * online parameters. It also records the first-launch date. After 3 seconds it opens MainActivity
 * if "eula_confirmed" is set in the "asconf" preferences, otherwise LicenceActivity, and then
 * finishes itself. onStart registers for push messages with the manifest "api_key" value. The two
 * alarm-time helpers work on a separate preferences file named after the app_name string.
 */
package com.dravotra.sft;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pushservice.PushManager;
import com.dravotra.sft.service.PulseConnService;
import com.dravotra.sft.utils.CommonDefine;
import com.dravotra.sft.utils.HelperUtils;
import com.dravotra.sft.utils.LockPatternUtils;
import com.dravotra.sft.utils.Logger;
import com.umeng.ad.cloud.UmengCloud;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.UmengOnlineConfigureListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 *         设置欢迎界面
 */
public class WelcomeActivity extends Activity {

    private static final String TAG = WelcomeActivity.class.getSimpleName();

    private Context context;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        Logger.i(TAG, "onCreate ::");

        // The theme has to be set before super.onCreate and setContentView for the full-screen,
        // no-title style to take effect.
        setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_activity_welcome);
        context = this;

        new LockPatternUtils(WelcomeActivity.this).setAppRunning(true);

        initWelcomeData();

        final Handler handler = new Handler();

        // The runnable runs on the main thread 3000 ms later. By then setFirstLoadDate, called
        // below, has already written to "asconf".
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                WelcomeActivity.this.overridePendingTransition(
                        android.R.anim.fade_in, android.R.anim.fade_out);


                // A missing key reads as false, so a first launch always lands on the licence
                // screen.
                boolean eulaConfirm = context.getSharedPreferences(
                        "asconf",
                        Context.MODE_PRIVATE).getBoolean(
                        "eula_confirmed", false);

                Logger.d(TAG, "onResume :: run  = " + eulaConfirm);

                if (eulaConfirm) {
                    startActivity(new Intent(WelcomeActivity.this,
                            MainActivity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this,
                            LicenceActivity.class));
                }

                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                WelcomeActivity.this.finish();
            }
        }, 3000);

        setFirstLoadDate();
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume ::");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        Logger.i(TAG, "onPause ::");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {

        Logger.i(TAG, "onStop ::");

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        Logger.i(TAG, "onDestroy ::");

        super.onDestroy();
    }

    /**
     * 设置点媒通知时间
     */
    private void resetNotificatinAlarmTime() {
        Logger.i(TAG, "resetNotificatinAlarmTime ::");

        SharedPreferences settings = context.getSharedPreferences(
                getString(R.string.app_name), 0);
        int hour_ = settings.getInt("periodic_conn_hour_of_day", CommonDefine.NOTIFICATION_FETCHING_HOUR_OF_DAY);
        int min = settings.getInt("periodic_conn_min_of_hour", CommonDefine.NOTIFICATION_FETCHING_MIN_OF_HOUR);

        Logger.d(TAG, "resetNotificatinAlarmTime :: fetchHour = " + hour_
                + " fetchMin = " + min);

        if (hour_ == CommonDefine.NOTIFICATION_FETCHING_HOUR_OF_DAY && min == CommonDefine.NOTIFICATION_FETCHING_MIN_OF_HOUR) {

            SharedPreferences.Editor editor = settings.edit();
            Calendar calendar_pulse = Calendar.getInstance();
            hour_ = calendar_pulse.get(Calendar.HOUR_OF_DAY);
            min = calendar_pulse.get(Calendar.MINUTE);

            Logger.d(TAG, "resetNotificatinAlarmTime :: hour_ == " + hour_
                    + " min == " + min);

            editor.putInt("periodic_conn_hour_of_day", hour_);
            editor.putInt("periodic_conn_min_of_hour", min);

            editor.commit();
        }
    }

    /**
     * Online parameters are applied at once from what the SDK already holds, and again whenever
     * the listener receives fresh server data.
     */
    private void initWelcomeData() {

        MobclickAgent.onError(context);
        UmengCloud.setLogEnable(Logger.ENABLE_LOG);

        UmengCloud.init(this);

        // android 友盟 online params,from server
        MobclickAgent.updateOnlineConfig(PlayApplication.context);
        HelperUtils.getInstance().updateUmengOnlineParams(
                PlayApplication.context);

        HelperUtils.getInstance().updateUmengOnlineParamOrderPhoneNumber(
                PlayApplication.context);

        HelperUtils.getInstance().updateUmengOnlineParamServerUrl(
                PlayApplication.context);

        HelperUtils.getInstance().updateUmengOnlineParamMarketingQQUrl(PlayApplication.context);


        MobclickAgent
                .setOnlineConfigureListener(new UmengOnlineConfigureListener() {

                    @Override
                    public void onDataReceived(JSONObject arg0) {

                        HelperUtils.getInstance().updateUmengOnlineParams(
                                PlayApplication.context);

                        HelperUtils
                                .getInstance()
                                .updateUmengOnlineParamOrderPhoneNumber(
                                        PlayApplication.context);

                        HelperUtils.getInstance()
                                .updateUmengOnlineParamServerUrl(
                                        PlayApplication.context);

                        HelperUtils.getInstance().updateUmengOnlineParamMarketingQQUrl(
                                PlayApplication.context);
                    }
                });

    }

    /**
     * 设置定时通知
     */
    private void resetPeriodicConnTime(int hour, int min) {

        Logger.i(TAG, "resetPeriodicConnTime :: ");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour); // 控制时
        calendar.set(Calendar.MINUTE, min); // 控制分
        calendar.set(Calendar.SECOND, 0);

        Date currentDate = new Date();

        long triggerAtTime = 0;

        long millis_ = calendar.getTimeInMillis() - System.currentTimeMillis();

        if (millis_ >= 0 && millis_ < (CommonDefine.TimeExtra.ONE_MINUTE * min + CommonDefine.TimeExtra.ONE_HOUR * hour)) {
            triggerAtTime = currentDate.getTime() + millis_;
        } else {
            triggerAtTime = currentDate.getTime() + millis_
                    + AlarmManager.INTERVAL_DAY;
        }

        Intent intent = new Intent(getApplicationContext(), PulseConnService.class);
        intent.setAction("rtc_pulse");

        // The fixed request code 200 with FLAG_CANCEL_CURRENT replaces any earlier pending intent
        // for this service action. Repeated calls therefore keep a single alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context,
                200, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Logger.d(TAG, "resetPeriodicConnTime triggerAtTime:"
                + new Date(triggerAtTime) + " pendingintent == "
                + pendingIntent);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the wall-clock time, and the alarm then repeats every 24
        // hours.
        am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    protected void onStart() {
        //百度
        try {
            // The push key is read from the meta-data entry named "api_key". Any failure is only
            // logged, so startup continues without push.
            PushManager.startWork(WelcomeActivity.this,
                    0,
                    Utils.getMetaValue(WelcomeActivity.this, "api_key"));
        } catch (Exception e) {

            Logger.d(TAG, "baidupush login exception");

        }
        super.onStart();
    }


    @SuppressLint("SimpleDateFormat")
    private void setFirstLoadDate() {

        SharedPreferences settings = context.getSharedPreferences(
                "asconf",
                Context.MODE_PRIVATE);

        // Only the key's presence is checked, so once a date is stored it is never overwritten.
        boolean hasLoadKey = settings.contains("app_first_load_date");

        Logger.d(TAG, "setFirstLoadDate :: hasLoadKey = " + hasLoadKey);

        if (hasLoadKey) {

            Logger.w(TAG, "setFirstLoadDate :: You had set first load date");

        } else {

            // Stores today as an eight-digit yyyyMMdd string in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String currentDate = simpleDateFormat.format(new Date());

            Logger.d(TAG, "setFirstLoadDate :: today = " + currentDate);

            SharedPreferences.Editor editor = settings.edit();

            editor.putString("app_first_load_date", currentDate);

            editor.commit();

        }
    }
}
