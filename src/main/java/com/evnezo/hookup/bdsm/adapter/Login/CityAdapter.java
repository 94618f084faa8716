/*
 * Adapts a list of CityBean1.Classify categories to GroupFlowAdapter, supplying each category's
 * title, its isjiazai loaded flag and the city names from its des entries.
 */
package com.evnezo.hookup.bdsm.adapter.Login;

import android.content.Context;

import com.evnezo.hookup.bdsm.bean.login.location.CityBean1;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends GroupFlowAdapter<CityBean1.Classify> {
    private List<CityBean1.Classify> classifies;
    public CityAdapter(Context context, List<CityBean1.Classify> classifies) {
        super(context, classifies);
        this.classifies = classifies;
    }

    @Override
    protected String title(CityBean1.Classify classify) {
        return classify.getTitle();
    }

    @Override
    protected boolean isLoaded(CityBean1.Classify classify) {
        // The loaded flag is stored on the bean itself, so it survives rebinds and is seen by
        // anything else holding the same list; setLoaded only ever sets it to true.
        return classify.isIsjiazai();
    }

    @Override
    protected void setLoaded(CityBean1.Classify classify) {
        classify.setIsjiazai(true);
    }

    /** The city list is taken from the category once, when its inner list is set up. */
    @Override
    protected List<String> names(CityBean1.Classify classify) {
        List<String> names = new ArrayList<>();
        for (CityBean1.Classify.Des des : classify.des) {
            names.add(des.getCity());
        }
        return names;
    }

    public String getTitle(int position) {
        // Indexes the same list handed to the superclass constructor, so position must be within
        // that list's size.
        return classifies.get(position).title;
    }
}
