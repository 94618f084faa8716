/*
 * Holds one shared, writable preferences file name in a static field.
 */
package com.evnezo.hookup.bdsm.utils;

public class xldUtils {

    /**
     * File name of the SPUtils preferences.
     */
    public static String SPNAME = "sp_data";
}
