/*
 * Each Data entry pairs an id with the question text, and the list keeps the order it was received
 * in.
 */
package com.evnezo.hookup.bdsm.model;

import java.util.List;

/**
 * The preset questions a user can send.
 */
public class SayHi {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
