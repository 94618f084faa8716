/*
 * Adds a title bar to BaseActivity screens. initView makes the status bar immersive and full
 * screen, stretches the title bar to also cover the status bar, and makes the back button finish
 * the activity.
 */
package com.evnezo.hookup.bdsm.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jiguang.imui.utils.DisplayUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.evnezo.hookup.bdsm.R;

public abstract class BaseTitleActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    LinearLayout mTitleBar;

    @BindView(R.id.back_btn)
    protected ImageView mBackBtn;

    @BindView(R.id.title_tv)
    protected TextView mTitleText;

    @BindView(R.id.right_btn)
    protected ImageView mRightBtn;

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true).init();

        ViewGroup.LayoutParams layoutParams = mTitleBar.getLayoutParams();
        // Full-screen mode draws content under the status bar, so its height is added to 48 dp.
        // For example, at density 3 with a 72 px status bar the bar becomes 144 + 72 = 216 px.
        layoutParams.height = DisplayUtil.dp2px(this, 48.0F) + ImmersionBar.getStatusBarHeight(this);
        mTitleBar.setLayoutParams(layoutParams);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
