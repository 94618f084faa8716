/*
 * Runs a two-page screen whose pages are an AskFragment and an AnswerFragment in a ViewPager, with
 * two text labels acting as tabs. initData builds the fragment list and the adapter that reads
 * from it; the binding class fills the view fields and sends taps to onClick. A tap on a label
 * calls selectTab, which moves the pager, restyles both labels and shows the underline view under
 * the chosen one. That underline view then grows in from its centre through viewAnimation.
 */
package com.evnezo.hookup.bdsm.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.BaseActivity;
import com.evnezo.hookup.bdsm.fragment.AnswerFragment;
import com.evnezo.hookup.bdsm.fragment.AskFragment;

import java.util.ArrayList;

public class AnswerAskActivity extends BaseActivity {
    /**
     * These fields must stay non-private because AnswerAskActivity_ViewBinding assigns them
     * directly from the same package.
     */
    @BindView(R.id.view_nosugar)
    View view_nosugar;
    @BindView(R.id.view_sugar)
    View view_sugar;
    @BindView(R.id.tv_nosugar)
    TextView tv_nosugar;
    @BindView(R.id.tv_sugar)
    TextView tv_sugar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;

    /**
     * Shared by the adapter's getItem and getCount, so it must be filled before the adapter is
     * set.
     */
    ArrayList<Fragment> mFragments;

    @Override
    public int intiLayout() {
        return R.layout.activity_answer_ask;
    }


    @Override
    public void initView() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
        mFragments = new ArrayList<>();

        // The order of these adds fixes the page indices (0 = AskFragment, 1 = AnswerFragment),
        // which must match the type values used by selectTab.
        mFragments.add(new AskFragment());

        mFragments.add(new AnswerFragment());

        // The adapter returns the same fragment instances held in mFragments instead of creating
        // new ones per position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.setCurrentItem(0);

    }


    /**
     * The two underline views are bound here too, but the switch below has no case for their ids,
     * so tapping them does nothing.
     */
    @OnClick({R.id.view_nosugar, R.id.view_sugar, R.id.tv_nosugar, R.id.tv_sugar})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_nosugar:
                selectTab(0);
                // selectTab has already moved the pager through switchClick, so this repeats the
                // same page change.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_sugar:
                selectTab(1);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * type 0 selects the first page and 1 the second. Any other value changes nothing.
     */
    private void selectTab(int type) {
        switch (type) {
            case 0: // NoSugar
                switchClick(type);
                // The selected label gets the accent color and 18sp text, and the other label
                // returns to white 16sp. The size difference is what marks the active tab.
                tv_nosugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_nosugar.setTextSize(18);

                tv_sugar.setTextColor(Color.WHITE);
                tv_sugar.setTextSize(16);

                // INVISIBLE rather than GONE keeps the hidden underline's space, so the label row
                // does not shift when tabs change.
                view_sugar.setVisibility(View.INVISIBLE);
                view_nosugar.setVisibility(View.VISIBLE);
                viewAnimation(view_nosugar);
                break;
            case 1:  // sugar
                switchClick(type);
                tv_nosugar.setTextColor(Color.WHITE);
                tv_nosugar.setTextSize(16);

                tv_sugar.setTextColor(getResources().getColor(R.color.color_F50C95));
                tv_sugar.setTextSize(18);

                view_sugar.setVisibility(View.VISIBLE);
                view_nosugar.setVisibility(View.INVISIBLE);
                viewAnimation(view_sugar);
                break;

        }
    }

    private void switchClick(int type) {
        // true asks for an animated scroll to the page instead of an instant jump.
        mViewPager.setCurrentItem(type, true);
    }

    private void viewAnimation(View view) {
        // Integer division puts the pivot at the centre: a 75px-wide view gets pivotX 37. If the
        // view has not been laid out yet, its size is 0 and the pivot is the corner.
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(view.getHeight() / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes scale from 0 to 1 together over 500 ms, slowing toward the end, so the
        // underline appears to grow out of its centre.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }
}
