/*
 * Holds an id and a label; only the label has a getter, and MultipleRecyclerAdapter reads it.
 */
package com.evnezo.hookup.bdsm.fillinfo;

/**
 * One choice of the fill-in screens.
 */
public class ItemBean {

    private String id;
    private String tagName;

    public ItemBean(String id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }
}
