/*
 * Fits GroupFlowAdapter to StateBean.Classify. Titles come from getTitle, the once-only setup flag
 * from the bean's isjiazai accessors, and the inner names from each des entry's state, kept in
 * list order.
 */
package com.evnezo.hookup.bdsm.adapter.Login;

import android.content.Context;

import com.evnezo.hookup.bdsm.bean.login.location.StateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the state groups, each holding its own flow-wrapped inner list of states.
 */
public class StateAdapter extends GroupFlowAdapter<StateBean.Classify> {
    public StateAdapter(Context context, List<StateBean.Classify> classifies) {
        super(context, classifies);
    }

    @Override
    protected String title(StateBean.Classify classify) {
        return classify.getTitle();
    }

    @Override
    protected boolean isLoaded(StateBean.Classify classify) {
        return classify.isIsjiazai();
    }

    @Override
    protected void setLoaded(StateBean.Classify classify) {
        classify.setIsjiazai(true);
    }

    @Override
    protected List<String> names(StateBean.Classify classify) {
        // Builds a fresh list on every call; FlowAdapter calls this once, when it is constructed.
        List<String> names = new ArrayList<>();
        for (StateBean.Classify.Des des : classify.des) {
            names.add(des.getState());
        }
        return names;
    }
}
