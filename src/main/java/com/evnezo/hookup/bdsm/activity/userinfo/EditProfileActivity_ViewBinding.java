/*
 * Binds EditProfileActivity's fields to views under a given root and clears them again in unbind.
 * The constructor resolves nine single views and five ordered lists: three detail radio buttons,
 * seven album images, seven pending labels, seven pending images and five edit icons. Index 0 of
 * the album, pending label and pending image lists is the head picture slot, and indexes 1 to 6
 * are photos one to six, so the three seven-entry lists line up by index. unbind clears every
 * field the constructor set and may run only once.
 */
package com.evnezo.hookup.bdsm.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.view.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these ids fails here rather than later in the activity.
    target.back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'back'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.isMembersImg = Utils.findRequiredViewAsType(source, R.id.isMembersImg, "field 'isMembersImg'", ImageView.class);
    target.userRegion = Utils.findRequiredViewAsType(source, R.id.userRegion, "field 'userRegion'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout,"field 'mFlowLayout'", FlowLayout.class);
    // The field name and the id differ: mTvYear is filled from the view whose id is userHeight.
    target.mTvYear = Utils.findRequiredViewAsType(source,R.id.userHeight,"field 'mTvYear'",TextView.class);
    target.aboutMeText = Utils.findRequiredViewAsType(source, R.id.aboutMeText, "field 'aboutMeText'", TextView.class);
    target.lookingForText = Utils.findRequiredViewAsType(source, R.id.lookingForText, "field 'lookingForText'", TextView.class);
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
    // Order fixes the indexes the activity sees: detailsOne, detailsTwo and detailsThree at 0, 1
    // and 2.
    target.listDetail = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.detailsOne, "field 'listDetail'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.detailsTwo, "field 'listDetail'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.detailsThree, "field 'listDetail'", RadioButton.class));
    // add_picture takes index 0 here, and the pending lists put the head slot at 0, so photoN sits
    // at index N in all three lists.
    target.mCircleAlbums = Utils.listOf(
        Utils.findRequiredViewAsType(source,R.id.add_picture,"field 'mCircleAlbums'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.photo1,"field 'mCircleAlbums'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.photo2,"field 'mCircleAlbums'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.photo3,"field 'mCircleAlbums'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.photo4,"field 'mCircleAlbums'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.photo5,"field 'mCircleAlbums'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.photo6,"field 'mCircleAlbums'", CircleImageView.class));
    target.mPendingTvs = Utils.listOf(
        Utils.findRequiredViewAsType(source,R.id.pend_head,"field 'mPendingTvs'", TextView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo1_tv,"field 'mPendingTvs'", TextView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo2_tv,"field 'mPendingTvs'", TextView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo3_tv,"field 'mPendingTvs'", TextView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo4_tv,"field 'mPendingTvs'", TextView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo5_tv,"field 'mPendingTvs'", TextView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo6_tv,"field 'mPendingTvs'", TextView.class));
    target.mPendingImgs = Utils.listOf(
        Utils.findRequiredViewAsType(source,R.id.pending_head,"field 'mPendingImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo1,"field 'mPendingImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo2,"field 'mPendingImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo3,"field 'mPendingImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo4,"field 'mPendingImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo5,"field 'mPendingImgs'", CircleImageView.class),
        Utils.findRequiredViewAsType(source,R.id.pend_photo6,"field 'mPendingImgs'", CircleImageView.class));
    // Five icons in order: basic, my role, details, about me, looking for; get(5) or above is out
    // of range.
    target.editList = Utils.listOf(
        Utils.findRequiredViewAsType(source,R.id.edit_basic,"field 'editList'",ImageView.class),
        Utils.findRequiredViewAsType(source,R.id.iv_my_role,"field 'editList'",ImageView.class),
        Utils.findRequiredViewAsType(source,R.id.edit_details,"field 'editList'",ImageView.class),
        Utils.findRequiredViewAsType(source,R.id.edit_about_me,"field 'editList'",ImageView.class),
        Utils.findRequiredViewAsType(source,R.id.edit_looking_for,"field 'editList'",ImageView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // Clearing target first means a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there needs a matching
    // line here.
    target.back = null;
    target.userName = null;
    target.isMembersImg = null;
    target.userRegion = null;
    target.mFlowLayout = null;
    target.mTvYear = null;
    target.aboutMeText = null;
    target.lookingForText = null;
    target.clock = null;
    target.listDetail = null;
    target.mCircleAlbums = null;
    target.mPendingTvs = null;
    target.mPendingImgs = null;
    target.editList = null;
  }
}
