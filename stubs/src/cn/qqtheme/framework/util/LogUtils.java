// Stand-in for AndroidPicker's Common module (cn.qqtheme.framework, not served): only the members this app calls.
package cn.qqtheme.framework.util;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
