/*
 * Binds the views of one question row to the fields of AskRecyclerViewAdapter.ViewHolder, and
 * clears them again. The constructor looks up each view by id in the row's root and stores it in
 * the holder. unbind nulls the same fields and may run only once per binding.
 */
package com.evnezo.hookup.bdsm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AskRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Keeps the filled holder so unbind can reach the same fields; a null value here means the
     * binding is already cleared.
     */
    private AskRecyclerViewAdapter.ViewHolder target;

    /**
     * findRequiredViewAsType fails at row creation if the layout lacks one of these ids or holds a
     * view of another type; the quoted field names only feed that error message.
     */
    @UiThread
    public AskRecyclerViewAdapter$ViewHolder_ViewBinding(AskRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
        target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
        target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_test, "field 'mDesText'", TextView.class);
        target.mRedDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'mRedDot'", ImageView.class);
        target.mDetailText = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'mDetailText'", TextView.class);
        target.mChoosedAnswer = Utils.findRequiredViewAsType(source, R.id.choosed_answer, "field 'mChoosedAnswer'", TextView.class);
        target.mAnswerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'mAnswerList'", ListView.class);
        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AskRecyclerViewAdapter.ViewHolder target = this.target;
        // A second call finds the target already nulled and throws, so each binding is unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImg = null;
        target.mNameText = null;
        target.mDesText = null;
        target.mRedDot = null;
        target.mDetailText = null;
        target.mChoosedAnswer = null;
        target.mAnswerList = null;
        target.mTimeText = null;
    }
}
