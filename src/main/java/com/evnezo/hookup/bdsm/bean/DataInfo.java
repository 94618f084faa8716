/*
 * Setters for both fields let a selector flip the checked flag in place on the same object it
 * displays.
 */
package com.evnezo.hookup.bdsm.bean;

/**
 * One option of a multiple-choice selector.
 */
public class DataInfo {

    private boolean checked;
    private String name;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
