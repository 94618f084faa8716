// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.api;

/** Called on the main thread; responseCode 0 = success. */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
