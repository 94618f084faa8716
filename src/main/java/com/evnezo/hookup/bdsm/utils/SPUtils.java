/*
 * Static wrapper around one SharedPreferences file, opened by init under xldUtils.SPNAME or, when
 * that is empty, under the package name. init must run first: until then every write and remove
 * does nothing and every read returns its default. Writes use apply, so they reach disk
 * asynchronously.
 */
package com.evnezo.hookup.bdsm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SPUtils {

    /**
     * Set once by init; later init calls keep the first file.
     */
    static SharedPreferences sp;

    public static void init(Context context) {
        if(sp == null){
            sp = context.getSharedPreferences(StringUtils.isEmpty(xldUtils.SPNAME)?context.getPackageName() : xldUtils.SPNAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Saves String, Integer, Long, Boolean and Float values in one batch; values of any other
     * type, including null, are skipped.
     */
    public synchronized static void save(Map<String, Object> data) {
        if(null != sp){
            SharedPreferences.Editor editor = sp.edit();

            for (Map.Entry<String, Object> d : data.entrySet()) {
                Object val = d.getValue();
                if (val instanceof String) {
                    editor.putString(d.getKey(), (String) val);
                } else if (val instanceof Integer) {
                    editor.putInt(d.getKey(), (Integer) val);
                } else if (val instanceof Long) {
                    editor.putLong(d.getKey(), (Long) val);
                } else if (val instanceof Boolean) {
                    editor.putBoolean(d.getKey(), (Boolean) val);
                } else if (val instanceof Float) {
                    editor.putFloat(d.getKey(), (Float) val);
                }
            }
            editor.apply();
        }
    }

    public synchronized static void save(String k, String v) {
        if(null != sp){
            sp.edit().putString(k, v).apply();
        }
    }

    public synchronized static void save(String k, int v) {
        if(null != sp){
            sp.edit().putInt(k, v).apply();
        }
    }

    public synchronized static void save(String k, boolean v) {
        if(null != sp){
            sp.edit().putBoolean(k, v).apply();
        }
    }

    /**
     * Returns "" for a missing key or before init.
     */
    public static String getString(String k) {
        return sp == null ? "" : sp.getString(k, "");
    }

    public static boolean getBoolean(String k) {
        return getBoolean(k, false);
    }

    /**
     * -1 stands for missing, so a stored -1 cannot be told apart from an absent key.
     */
    public static int getInt(String k) {
        return sp != null? sp.getInt(k, -1):-1;
    }

    /**
     * Before init this returns false even when d is true.
     */
    public static boolean getBoolean(String k, boolean d) {
        return sp != null && sp.getBoolean(k, d);
    }

    public synchronized static void remove(String k) {
        if(sp != null){
            sp.edit().remove(k).apply();
        }
    }

    /**
     * Each key gets its own edit and apply rather than one shared batch.
     */
    public synchronized static void remove(String[] k) {

        if(sp != null){
            for (String key : k) {
                sp.edit().remove(key).apply();
            }
        }

    }

    public static void clear() {
        if(sp != null){
            sp.edit().clear().apply();
        }
    }

}
