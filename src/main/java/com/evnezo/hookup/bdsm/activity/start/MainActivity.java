package com.evnezo.hookup.bdsm.activity.start;

import android.support.v4.widget.DrawerLayout;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.fragment.MainFragmentOne;

/**
 * The older main screen: the user grid of MainFragmentOne with a filter drawer on the right,
 * which the fragment opens through drawer_layout.
 */
public class MainActivity extends BaseActivity {

    public DrawerLayout drawer_layout;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        drawer_layout = findViewById(R.id.drawer_layout);
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main, new MainFragmentOne()).commit();
    }
}
