/*
 * Holds global flags; isLog gates output from BaseLog.LogD and LogE.
 */
package com.evnezo.hookup.bdsm.base;

public class BaseConfig {
    //是否显示log
    public static boolean isLog = true;

    //是否显示toast
    public static boolean isToast = true;
}
