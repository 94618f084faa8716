/*
 * Stores a pending single-conversation target in private shared preferences and consumes it later
 * to open that conversation. save writes the user name, app key and nickname. checkForWord reads
 * them through get, which blanks the stored values, so each save is forwarded at most once. It
 * then posts a ForwardRunnable 500 ms later on a Handler bound to the calling thread's looper.
 */
package com.lorlalia.jiguang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.lorlalia.jiguang.IMHelper;

public class SplashForwordHelper {

    private static final String PREFERENCES_NAME = "im_shared_pre";

    public static void checkForWord(final Activity activity){
        SplashForwordInfo extra = get(activity);
        // get returns null when any of the three values is missing or empty, so nothing is posted.
        if (extra == null) return;

        ForwardRunnable runnable = new ForwardRunnable(activity, extra);
        Handler handler = new Handler();
        handler.postDelayed(runnable, 500);
    }

    /**
     * Synchronized on the class together with get, so a save can't interleave with get's
     * read-and-clear.
     */
    public static synchronized void save(Context context, String username, String appKey, String nickname){
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        sp.edit().putString("username", username).putString("appKey", appKey).putString("nickname", nickname).apply();
    }

    private static synchronized SplashForwordInfo get(Context context){
        SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

        String username = sp.getString("username", null);
        String appKey = sp.getString("appKey", null);
        String nickname = sp.getString("nickname", null);
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(nickname)) return null;

        // The values are overwritten with empty strings, which get's empty check treats the same
        // as missing on the next call.
        sp.edit().putString("username", "").putString("appKey", "").putString("nickname", "").apply();
        SplashForwordInfo extra = new SplashForwordInfo();
        extra.username = username;
        extra.appKey = appKey;
        extra.nickname = nickname;
        return extra;
    }

    private static class SplashForwordInfo{
        private String username;
        private String appKey;
        private String nickname;
    }

    private static class ForwardRunnable implements Runnable{

        private Activity activity;
        private SplashForwordInfo extra;

        ForwardRunnable(Activity activity, SplashForwordInfo extra){
            this.activity = activity;
            this.extra = extra;
        }

        @Override
        public void run() {
            // If the activity is finishing when the delay ends, the forward is dropped; the stored
            // values were already cleared by get.
            if (activity.isFinishing()) return;

            IMHelper.enterSingleConversation(activity, extra.username, extra.appKey, extra.nickname);
        }
    }
}
