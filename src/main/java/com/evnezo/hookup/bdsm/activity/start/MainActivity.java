/*
 * Builds the tabbed main screen. initData pairs five fragment instances with five tab titles held
 * in parallel arrays, and a FragmentPagerAdapter serves them to the ViewPager. The TabLayout then
 * takes its tabs from the adapter's page titles. drawer_layout is looked up in initView and left
 * public for the fragments.
 */
package com.evnezo.hookup.bdsm.activity.start;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.fragment.BaseQAFragment;
import com.evnezo.hookup.bdsm.fragment.LuxyShowFragment;
import com.evnezo.hookup.bdsm.fragment.MainFragmentOne;
import com.evnezo.hookup.bdsm.fragment.MainFragmentTwo;
import com.evnezo.hookup.bdsm.utils.SharedPreferencesUtil;

/**
 * The older main screen: the user grids of MainFragmentOne and MainFragmentTwo under the titles
 * login stores (TITLE_1, TITLE_2), the posts feed and the questions and answers lists, with a
 * filter drawer on the right, which MainFragmentOne opens through drawer_layout.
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
        // The first two titles come from preferences, so they are empty strings if nothing was
        // stored. titles and fragments must keep the same length and order, because the adapter
        // indexes both by position.
        final String[] titles = {(String) SharedPreferencesUtil.getData("TITLE_1", ""),
                (String) SharedPreferencesUtil.getData("TITLE_2", ""), "Luxy show", "Questions", "Answers"};
        final Fragment[] fragments = {new MainFragmentOne(), new MainFragmentTwo(), new LuxyShowFragment(),
                new BaseQAFragment.AskFragment(), new BaseQAFragment.AnswerFragment()};
        ViewPager viewPager = findViewById(R.id.vp_main);
        // A limit of length − 1 (4 here) keeps every page alive, so switching tabs never rebuilds
        // a page's view.
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // After a recreate, FragmentPagerAdapter reuses the fragment the manager already
                // holds for this position instead of calling getItem.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_main)).setupWithViewPager(viewPager);
    }
}
