/*
 * Static wrapper around one private SharedPreferences file; init must run before any other call,
 * since every method uses sp.
 */
package com.evnezo.hookup.bdsm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key-value store of the app. Strings, integers and booleans are kept as such; any other object
 * is kept as JSON and read back as the class of the default value.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Long, Float and every other type take this branch and are stored as JSON text.
            editor.putString(key, new Gson().toJson(value));
        }
        // apply writes to disk in the background, but getData sees the new value at once.
        editor.apply();
    }

    public static Object getData(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        String json = sp.getString(key, null);
        // A key never written returns the default; the default's runtime class picks the type the
        // JSON is parsed into.
        return json == null ? defaultValue : new Gson().fromJson(json, defaultValue.getClass());
    }

    public static void exitAllClear() {
        // Removes every key, including the token RetrofitFactory adds to requests.
        sp.edit().clear().apply();
    }
}
