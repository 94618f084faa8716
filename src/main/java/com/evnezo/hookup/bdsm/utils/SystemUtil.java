/*
 * Static helpers that read device and locale facts from the platform: default language, available
 * locales, release string, model, brand and a two-slot IMEI string. getIMEI picks a lookup path by
 * API level and calls the per-slot helpers invokeForSlot and getDeviceId, which turn any exception
 * into an empty string. The class holds no state.
 */
package com.evnezo.hookup.bdsm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.Locale;

public class SystemUtil {

    /**
     * 获取当前手机系统语言。
     *
     * @return 返回当前系统语言。例如：当前设置的是“中文-中国”，则返回“zh”
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取当前系统上的语言列表(Locale列表)
     *
     * @return  语言列表
     */
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取当前手机系统版本号
     *
     * @return  系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return  手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机厂商
     *
     * @return  手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取IMEI码
     *
     * @return  IMEI码
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context ctx) {
        // The context must supply the telephony service; the cast assumes it is a
        // TelephonyManager.
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String imei1 = "";
        String imei2 = "";

        // From API 26 the public getImei(slot) is used for slot 0 and slot 1, so slot 1 is asked
        // for even on a single-SIM device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei1 = tm.getImei(0);
            imei2 = tm.getImei(1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imei1 = getDeviceId(tm, 0);
            imei2 = getDeviceId(tm, 1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and 22 the per-slot method is looked up by reflection: first
            // getDeviceId(int), then getImei(int); if neither exists, both values stay empty.
            try {
                Method method = tm.getClass().getMethod("getDeviceId", int.class);
                imei1 = invokeForSlot(tm, method, 0);
                imei2 = invokeForSlot(tm, method, 1);
            } catch (NoSuchMethodException e) {
                try {
                    Method method = tm.getClass().getMethod("getImei", int.class);
                    imei1 = invokeForSlot(tm, method, 0);
                    imei2 = invokeForSlot(tm, method, 1);
                } catch (NoSuchMethodException e1) {
                    e1.printStackTrace();
                }

            }
        } else {
            // Below API 21 only the single device id is read, so imei2 stays empty and the result
            // ends with "#".
            imei1 = tm.getDeviceId();
        }
        // Two ids "A" and "B" give "A#B"; a null from a platform call is written as the text
        // "null".
        return imei1 + "#" + imei2;
    }

    /**
     * Any exception raised while invoking or casting the result yields an empty string instead.
     */
    public static String invokeForSlot(TelephonyManager tm, Method method, int slot) {
        String result = "";
        try {
            result = (String) method.invoke(tm, slot);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Within this file it is only reached on API 23 and up, where getDeviceId(int) exists; any
     * exception yields an empty string.
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    public static String getDeviceId(TelephonyManager tm, int slot) {
        String result = "";
        try {
            result = tm.getDeviceId(slot);
        } catch (Exception e) {

        }
        return result;
    }


}
