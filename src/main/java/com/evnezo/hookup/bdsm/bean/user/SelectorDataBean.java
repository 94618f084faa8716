/*
 * Settings handed to a selector dialog: title and toastText are display text, type picks the list,
 * and only the list for that type needs to be filled.
 */
package com.evnezo.hookup.bdsm.bean.user;

import com.evnezo.hookup.bdsm.bean.DataInfo;

import java.util.List;

/**
 * What DialogSelector shows: type 1 is a single choice among options, type 2 a multiple choice
 * among info.
 */
public class SelectorDataBean {

    private String title;
    private String toastText;
    /**
     * Only the values 1 and 2 are described; the list for the type not in use may stay null.
     */
    private int type;
    private List<DataInfo> info;
    /**
     * Plain strings, since a single choice needs no checked flag per option.
     */
    private List<String> options;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DataInfo> getInfo() {
        return info;
    }

    public void setInfo(List<DataInfo> info) {
        this.info = info;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
