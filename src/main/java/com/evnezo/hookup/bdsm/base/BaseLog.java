/*
 * Wraps android.util.Log. LogD and LogE print only while BaseConfig.isLog is true, whereas YLogD
 * always prints.
 */
package com.evnezo.hookup.bdsm.base;

import android.util.Log;

public class BaseLog {

    public static void LogD(String TAG, String msg) {
        if (BaseConfig.isLog) {
            Log.d(TAG, msg);
        }
    }

    public static void LogE(String TAG, String msg) {
        if (BaseConfig.isLog) {
            Log.e(TAG, msg);
        }
    }

    public static void YLogD(String tag, String s) {
        Log.d(tag, s);
    }
}
