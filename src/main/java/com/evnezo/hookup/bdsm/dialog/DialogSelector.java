/*
 * A full-screen list dialog that lets the user pick one or several entries from a SelectorDataBean
 * and reports the choice through OnSelectorListener. The single-item callback records the tapped
 * position, and half a second later a handler passes it to getSelectorData. The multiple-item
 * callback toggles that entry's checked flag on the shared bean. The save button gathers the
 * checked names for getSelectorDatas and shows a toast instead when nothing is checked. The
 * listener must be set before the dialog is used, because each of these paths calls it directly.
 */
package com.evnezo.hookup.bdsm.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.bean.user.SelectorDataBean;
import com.evnezo.hookup.bdsm.dialog.checkdialog.DialogSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogSelector extends Dialog implements View.OnClickListener{
    private Context context;
    private View view;
    private RecyclerView rvSelector;
    private DialogSelectorAdapter mSelectorBranchAdapter;
    private OnSelectorListener mSelectorListener;
    private TextView titleT, toastT, saveT;
    private LinearLayout multiplyLL;
    private TextView cancel;
    private List<Integer> multipleChoiceList = new ArrayList<>();
    /**
     * Cleared and refilled on each save press; this same list object is what the listener
     * receives.
     */
    private List<String> mSelectList = new ArrayList<>();
    private SelectorDataBean mBean;
    /**
     * Position of the last single-choice tap, read when the delayed message fires, so a later tap
     * within the delay replaces it.
     */
    private int mCurrentPosition;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mSelectorListener.getSelectorData(mCurrentPosition);
                // Removing the remaining queued copies means several quick taps give one report,
                // carrying the latest position.
                this.removeMessages(1);
            }
        }
    };


    public DialogSelector(@NonNull Context context, SelectorDataBean bean) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        mBean = bean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field so initViews can look up children through it.
        view = getLayoutInflater().inflate(R.layout.dialog_selector, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The window covers the screen, anchored at the top-left corner.
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.setAttributes(p);
        initViews();

    }

    private void initViews() {
        rvSelector = findViewById(R.id.rv_selector);
        titleT = view.findViewById(R.id.title);
        toastT = view.findViewById(R.id.duoxuanText);
        saveT = view.findViewById(R.id.save);
        multiplyLL = view.findViewById(R.id.multiplyLL);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        saveT.setOnClickListener(this);
        titleT.setText(mBean.getTitle());
        toastT.setText(mBean.getToastText());
        mSelectorBranchAdapter = new DialogSelectorAdapter(context, mBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rvSelector.setLayoutManager(linearLayoutManager);
        if (mBean.getType() == 1) {
            //单选时隐藏保存按钮和多选提示
            saveT.setVisibility(View.GONE);
            multiplyLL.setVisibility(View.GONE);
            // Both branches cache up to 100 item views off-screen; only the visibility of save and
            // the hint differs.
            rvSelector.setItemViewCacheSize(100);
        } else {
            rvSelector.setItemViewCacheSize(100);
        }
        rvSelector.setAdapter(mSelectorBranchAdapter);
        mSelectorBranchAdapter.setOnItemClick(new DialogSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClickCallBack(int position) {
                mCurrentPosition = position;
                // The report goes out 500 ms later through mHandler rather than straight from the
                // tap.
                mHandler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onMultipleItemCallBack(int position) {
                // The flag is flipped on the bean itself, which is what save reads later; the
                // adapter was given the same bean and is redrawn below.
                if (mBean.getInfo().get(position).isChecked()) {
                    mBean.getInfo().get(position).setChecked(false);
                } else {
                    mBean.getInfo().get(position).setChecked(true);
                }

                mSelectorBranchAdapter.notifyDataSetChanged();
            }

        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel only notifies the listener; the dialog is not dismissed here.
                mSelectorListener.cancel();
                break;
            case R.id.save:
                mSelectList.clear();
                // Names are collected in list order, not in the order they were checked.
                for (int i = 0; i < mBean.getInfo().size(); i++) {
                    if (mBean.getInfo().get(i).isChecked()) {
                        mSelectList.add(mBean.getInfo().get(i).getName());
                    }
                }
                // With nothing checked the dialog stays open and the listener is not called.
                if (mSelectList.size() == 0) {
                    Toast.makeText(context, "当前未选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                mSelectorListener.getSelectorDatas(mSelectList);
                break;
        }
    }

    public void setSelectorListener(OnSelectorListener selectorListener) {
        mSelectorListener = selectorListener;
    }

    /**
     * getSelectorData receives a single-choice position, getSelectorDatas the names checked when
     * save is pressed, and cancel the cancel button press.
     */
    public interface OnSelectorListener {
        void getSelectorData(int position);

        void getSelectorDatas(List<String> list);

        void cancel();
    }

}
