/*
 * Binds the twelve views of BatteryResultAdActivity to its package-visible fields and releases
 * them again. The constructor looks each one up by id under the given root view, checking its
 * type; if a view is missing or has the wrong type, the error message names the field. unbind
 * clears every field once and refuses a second call.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.components.widget.CustomResultCardView;

import butterknife.internal.Utils;

public class BatteryResultAdActivity_ViewBinding implements Unbinder {
  private BatteryResultAdActivity target;

  @UiThread
  public BatteryResultAdActivity_ViewBinding(BatteryResultAdActivity target, View source) {
    // Kept so unbind can reach the activity; null after unbind.
    this.target = target;

    target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.result_head_view, "field 'mHeadRoot'", LinearLayout.class);
    target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.result_anim_root_view, "field 'mAnimRoot'", LinearLayout.class);
    target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.result_ad_view, "field 'mAdRoot'", RelativeLayout.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.result_anim_view, "field 'mAnimView'", LottieAnimationView.class);
    target.mHeadText = Utils.findRequiredViewAsType(source, R.id.result_head_content, "field 'mHeadText'", TextView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.result_head_image, "field 'mHeadImage'", ImageView.class);
    target.mAnimText = Utils.findRequiredViewAsType(source, R.id.result_anim_content, "field 'mAnimText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.result_anim_title, "field 'mTitleText'", TextView.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.result_anim_content_root, "field 'mContentRoot'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.result_card_root_view, "field 'mCardView'", CustomResultCardView.class);
    target.mAdGroup = Utils.findRequiredViewAsType(source, R.id.ad_group, "field 'mAdGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryResultAdActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even if the activity object stays
    // reachable.
    target.mHeadRoot = null;
    target.mAnimRoot = null;
    target.mAdRoot = null;
    target.mAnimView = null;
    target.mHeadText = null;
    target.mHeadImage = null;
    target.mAnimText = null;
    target.mTitleText = null;
    target.mContentRoot = null;
    target.mToolbar = null;
    target.mCardView = null;
    target.mAdGroup = null;
  }
}
