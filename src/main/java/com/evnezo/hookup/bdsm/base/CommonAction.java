/*
 * A process-wide registry of open activities. NewBaseActivity adds each screen in onCreate and
 * removes it in onDestroy, and finishAllExcept closes every other registered screen. The list is a
 * plain ArrayList with no locking.
 */
package com.evnezo.hookup.bdsm.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in the order they were created.
 */
public class CommonAction {

    private static CommonAction instance;

    private List<Activity> list = new ArrayList<>();

    /**
     * Creates the single instance on first use; synchronized so two threads can't each create one.
     */
    public static synchronized CommonAction getInstance() {
        if (instance == null) {
            instance = new CommonAction();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        list.add(activity);
    }

    public void removeActivity(Activity activity) {
        list.remove(activity);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Activity> getlist() {
        return list;
    }

    /**
     * Finishes every tracked activity except the given one.
     */
    public void finishAllExcept(Activity current) {
        // Loops over a copy because finish can lead to onDestroy and removeActivity, which would
        // change the list during the loop.
        for (Activity activity : new ArrayList<>(list)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }
}
