/*
 * Adds no state of its own: both names return the one RetrofitFactory1 instance.
 */
package com.evnezo.hookup.bdsm.retrifit;

/** The same client as RetrofitFactory1, under the name the calls of the IM messages use. */
public class RetrofitFactory2 {

    public static RetrofitFactory1 getInstence() {
        return RetrofitFactory1.getInstence();
    }
}
