/*
 * A fixed start-up sequence for subclasses. onCreate registers the activity with CommonAction,
 * sets the initLayout layout, binds ButterKnife views, then calls initView and then initData.
 * onDestroy unregisters the activity. initView sets a full-screen immersive status bar sized by
 * the top_view placeholder and makes iv_back finish the screen.
 */
package com.evnezo.hookup.bdsm.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.utils.UiUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the screens with the common title bar (top_view, iv_back, tv_title, tv_right).
 */
public abstract class NewBaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAction.getInstance().addActivity(this);
        setContentView(initLayout());
        // Binding comes after setContentView so the injected views exist, and before initView,
        // which may use them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int initLayout();

    /**
     * An override must call super, or the status bar and back button stay unset. Every layout used
     * must contain top_view and iv_back.
     */
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true).init();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonAction.getInstance().removeActivity(this);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message in a popup anchored to view, through UiUtils, instead of a toast.
     */
    public void showToast(View view, String msg) {
        UiUtils.PopWindowsPop(this, view, msg);
    }
}
