/*
 * Callback receiving the parsed reply, or an error message string.
 */
package com.evnezo.hookup.bdsm.retrifit;

/**
 * <p>
 *     回调
 * </p>
 */
public interface RequestBack<T> {
    void success(BaseJson entity);
    void error(String error);
}
