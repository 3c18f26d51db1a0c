/*
 * Tracks the device location and reports a reverse-geocoded address to a listener.
 * startUpdateLocation picks the best enabled provider, geocodes its last known fix at once, and
 * then registers for updates. Each new fix or newly enabled provider starts a GeocoderTask, which
 * looks up the address off the main thread and passes it to updateLocation; that method builds
 * area and detail text for the LocationChangeListener. The LocationManager obtained in
 * startUpdateLocation is shared by the listeners and by stopUpdateLocation, so start must run
 * before they can use it.
 */
package com.dravotra.sft.utils;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    private static final String TAG = LocationHelper.class.getSimpleName();

    /**
     * Set only by startUpdateLocation and null until then, which is why stopUpdateLocation checks
     * it.
     */
    private LocationManager lm;
    private Context mContext;
    private LocationChangeListener mListener;

    /**
     * listener must implement LocationChangeListener, or this cast throws ClassCastException.
     */
    public LocationHelper(Context context,Context listener) {
        mContext = context;
        mListener = (LocationChangeListener)listener;
    }

    /**
     * 开始更新位置，并添加GPS状态监听器。
     */
    public void startUpdateLocation() {

        lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // The second argument true restricts the choice to enabled providers; if none matches,
        // nothing is geocoded or registered.
        String bestProvider = lm.getBestProvider(getCriteria(), true);

        if (!TextUtils.isEmpty(bestProvider)) {
            // The last known fix may be null; geocoding it then yields a null address, and the
            // listener is not called.
            Location location = lm.getLastKnownLocation(bestProvider);
            geocoderLocation(location);
            // GpsStatus listeners are refused from Android 12 (API 31) on; this one only logs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                lm.addGpsStatusListener(mGpsListener);
            }
            // Updates come at most about every 1000 ms and only after a move of at least 1 meter;
            // without a Looper argument they are delivered on the calling thread's Looper.
            lm.requestLocationUpdates(bestProvider, 1000L, 1f, mLocationListener);
        }

    }

    /**
     * 停止位置更新和解除位置和GPS监听器
     */
    public void stopUpdateLocation() {
        // Both listeners are assigned when the object is created, so lm decides whether removal
        // runs; before startUpdateLocation nothing happens.
        if ( lm != null && mLocationListener != null){
            lm.removeUpdates(mLocationListener);
        }

        if ( lm != null && mGpsListener != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            lm.removeGpsStatusListener(mGpsListener);
        }

    }


    /**
     * 设置查询条件
     */
    private Criteria getCriteria() {
        Criteria criteria = new Criteria();
        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setSpeedRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    /**
     * 异步解析位置对应的地址
     *
     * @param location
     */
    private void geocoderLocation(Location location) {
        try {
            // A new task is made for each call because an AsyncTask instance can execute only
            // once.
            GeocoderTask mTask = new GeocoderTask();
            mTask.execute(location);
        } catch (Exception e) {
            Logger.e(TAG,e.getMessage());
        }
    }

    /**
     * 通知监听者位置发生改变。
     */
    private void updateLocation(Address address) {
        Logger.i(TAG,"updateLocation address = "+address);
        // A null address, from a failed lookup or from a disabled provider, only logs and does not
        // notify the listener.
        if(address != null){
            Logger.i(TAG," updateView get area & detail");
            String province = address.getAdminArea();
            String city = address.getLocality();
            String district = address.getSubLocality();
            String street = address.getThoroughfare();
            String no = address.getSubThoroughfare();
            String postalCode = address.getPostalCode();

            // Area joins province, city and district without separators, and the province is left
            // out when it equals the city: province P, city C and district D give PCD, but with
            // province C the result is CD.
            StringBuffer area = new StringBuffer("");

            if (!TextUtils.isEmpty(province) && !province.equals(city)) {
                area.append(province);
            }
            if(!TextUtils.isEmpty(city)){
                area.append(city);
            }
            if(!TextUtils.isEmpty(district)){
                area.append(district);
            }

            // Detail is the street followed by the house number, so street S and number 12 give
            // S12; either part may be missing.
            StringBuffer detail = new StringBuffer("");

            if(!TextUtils.isEmpty(street)){
                detail.append(street);
            }
            if(!TextUtils.isEmpty(no)){
                detail.append(no);
            }

            if(mListener != null){
                mListener.onLocationChange(province, city, district, area.toString(), detail.toString(), postalCode);
            }else{
                Logger.e(TAG,"mListener == "+mListener);
            }

        }




    }

    /**
     * 定位监听器，当位置发生改变的时候，重新定位经纬度和位置名称
     */
    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            switch (status) {
                // GPS状态为可见时
                case LocationProvider.AVAILABLE:
                    // 当前GPS状态为可见状态
                    Logger.i(TAG, "LocationProvider.AVAILABLE");
                    break;
                // GPS状态为服务区外时
                case LocationProvider.OUT_OF_SERVICE:
                    // 当前GPS状态为服务区外状态
                    Logger.i(TAG, "LocationProvider.OUT_OF_SERVICE");
                    break;
                // GPS状态为暂停服务时
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    // 当前GPS状态为暂停服务状态
                    Logger.i(TAG, "LocationProvider.TEMPORARILY_UNAVAILABLE");
                    break;
            }
        }

        /**
         * 位置发生改变后调用
         */
        public void onLocationChanged(Location hLocation) {
            geocoderLocation(hLocation);

            Logger.i(TAG, "Time = " + hLocation.getTime());
            Logger.i(TAG, "Longitude = " + hLocation.getLongitude());
            Logger.i(TAG, "Latitude = " + hLocation.getLatitude());
            Logger.i(TAG, "Altitude = " + hLocation.getAltitude());
        }

        /**
         * provider被enable时触发此函数，比如GPS被打开
         */
        public void onProviderEnabled(String provider) {

            // Uses the manager stored by startUpdateLocation; this callback only arrives after
            // registration there.
            Location location = lm.getLastKnownLocation(provider);
            geocoderLocation(location);
        }

        /**
         * provider被disable时触发此函数，比如GPS被关闭
         */
        public void onProviderDisabled(String provider) {
            updateLocation(null);

        }
    };


    /**
     * 描述：GPS状态监听
     */
    GpsStatus.Listener mGpsListener = new GpsStatus.Listener() {

        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                // 第一次定位
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    Logger.i(TAG, "GpsStatus.GPS_EVENT_FIRST_FIX");
                    break;
                // 卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    Logger.i(TAG, "GPS_EVENT_SATELLITE_STATUS");
                    // 获取当前状态
                    GpsStatus gpsStatus = lm.getGpsStatus(null);

                    // 获取卫星颗数的默认最大值
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    // 创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                    int count = 0;
                    // Walks the satellite list and stops after at most maxSatellites + 1 steps.
                    while (iters.hasNext() && count <= maxSatellites) {
                        iters.next();
                        count++;
                    }
                    break;
                // 定位启动
                case GpsStatus.GPS_EVENT_STARTED:
                    Logger.i(TAG, "GpsStatus.GPS_EVENT_STARTED");
                    break;
                // 定位结束
                case GpsStatus.GPS_EVENT_STOPPED:
                    Logger.i(TAG, "GpsStatus.GPS_EVENT_STOPPED");
                    break;
            }
        }
    };

    /**
     * 方法描述：根据Location调用getFromLocation()选取地址返回
     *
     * @param location
     * @return
     */

    private Address getAddressByLocation(Location location) {

        Logger.i(TAG,"getAddressByLocation");
        if (location == null){
            return null;
        }
        // Locale.getDefault asks for the address fields in the device language.
        Geocoder gc = new Geocoder(mContext, Locale.getDefault());
        try {
            // Geocoder does a blocking lookup, which is why this runs from doInBackground; at most
            // one result is requested and the first is used.
            List<Address> locationList = gc.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
            if (locationList.size() > 0) {
                return locationList.get(0);
            }
        } catch (IOException e) {
            // An IOException falls through to the final return, so a failed lookup also gives
            // null.
            Logger.e(TAG, "getAddressByLocation " + e.getMessage());
        }
        return null;
    }

    /**
     * 类名称：GeocoderTask 类描述：使用AsyncTask异步进行地址反编码
     *
     */
    private class GeocoderTask extends AsyncTask<Location, Void, Address> {

        @Override
        protected Address doInBackground(Location... params) {
            // Only the first location is read; both callers pass exactly one.
            Location location = params[0];
            Address address = getAddressByLocation(location);
            return address;
        }

        @Override
        protected void onPostExecute(Address result) {

            // Runs on the main thread, so the listener gets its callback there.
            updateLocation(result);

            super.onPostExecute(result);
        }

    }

}
