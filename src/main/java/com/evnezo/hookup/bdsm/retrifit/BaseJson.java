/*
 * Gson fills the three private fields straight from the reply JSON and callers only read them; a
 * reply without a code leaves it at 0, the same as success.
 */
package com.evnezo.hookup.bdsm.retrifit;

/**
 * The envelope of every server reply: code 0 means success, msg is the server's text, data the
 * payload.
 */
public class BaseJson<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
