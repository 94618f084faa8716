/*
 * Keeps one process-wide zip code string in a lazily created singleton; the value is null until
 * setZipCode is called.
 */
package com.evnezo.hookup.bdsm.retrifit.login;

public class ZipcodeConfig {
    private static ZipcodeConfig zipcodeConfig;

    private String zipCode;

    /**
     * Re-checks under the class lock so that two callers racing past the outer check don't each
     * create an instance.
     */
    public static ZipcodeConfig getInstence() {
        if (zipcodeConfig == null) {
            synchronized (ZipcodeConfig.class) {
                if (zipcodeConfig == null) {
                    zipcodeConfig = new ZipcodeConfig();
                }
            }
        }
        return zipcodeConfig;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
