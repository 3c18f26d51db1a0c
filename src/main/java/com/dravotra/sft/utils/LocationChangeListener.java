/*
 * Callback that receives the parts of a reverse-geocoded address.
 */
package com.dravotra.sft.utils;

/**
 * 位置发生改变时的回调接口
 */
public interface LocationChangeListener {
    public void onLocationChange(String province, String city, String district,String area, String detail, String postalCode);
}
