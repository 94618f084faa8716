/*
 * Fits GroupFlowAdapter to Product.Classify. The title comes from getTitle, the once-only setup
 * flag is the bean's isjiazai accessor pair, and the names are each des entry's country, in list
 * order.
 */
package com.evnezo.hookup.bdsm.adapter.Login;

import android.content.Context;

import com.evnezo.hookup.bdsm.bean.login.location.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the country groups, each holding its own flow-wrapped inner list of countries.
 */
public class ProductAdapter extends GroupFlowAdapter<Product.Classify> {
    public ProductAdapter(Context context, List<Product.Classify> classifies) {
        super(context, classifies);
    }

    @Override
    protected String title(Product.Classify classify) {
        return classify.getTitle();
    }

    @Override
    protected boolean isLoaded(Product.Classify classify) {
        return classify.isIsjiazai();
    }

    @Override
    protected void setLoaded(Product.Classify classify) {
        classify.setIsjiazai(true);
    }

    @Override
    protected List<String> names(Product.Classify classify) {
        List<String> names = new ArrayList<>();
        // An empty des gives an inner list with no entries to click.
        for (Product.Classify.Des des : classify.des) {
            names.add(des.getCountry());
        }
        return names;
    }
}
