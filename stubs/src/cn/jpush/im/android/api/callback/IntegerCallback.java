// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.callback;

public abstract class IntegerCallback {
    public abstract void gotResult(int responseCode, String responseMessage, Integer value);
}
