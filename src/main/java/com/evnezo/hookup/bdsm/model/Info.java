/*
 * Getter-only holder with the single field msg, null until it is filled.
 */
package com.evnezo.hookup.bdsm.model;

/**
 * Reply of a call whose only field read is msg.
 */
public class Info {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
