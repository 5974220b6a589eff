/*
 * Connects VarusSaveAdActivity's view fields to the inflated layout. The constructor looks up each
 * view by id and assigns it to the matching field, and unbind sets every one of those fields back
 * to null. The constructor must run after the content view is set, since each lookup searches the
 * source view.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.components.widget.CustomResultCardView;

import butterknife.internal.Utils;

public class VarusSaveAdActivity_ViewBinding implements Unbinder {
  private VarusSaveAdActivity target;

  @UiThread
  public VarusSaveAdActivity_ViewBinding(VarusSaveAdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.varus_result_head_view, "field 'mHeadRoot'", LinearLayout.class);
    target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.varus_result_anim_root_view, "field 'mAnimRoot'", LinearLayout.class);
    target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.varus_result_ad_view, "field 'mAdRoot'", RelativeLayout.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.varus_result_anim_view, "field 'mAnimView'", LottieAnimationView.class);
    target.mHeadText = Utils.findRequiredViewAsType(source, R.id.varus_result_head_text, "field 'mHeadText'", TextView.class);
    target.mAnimText = Utils.findRequiredViewAsType(source, R.id.varus_result_anim_text, "field 'mAnimText'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.result_card_root_view, "field 'mCardView'", CustomResultCardView.class);
    target.mAdGroup = Utils.findRequiredViewAsType(source, R.id.ad_group, "field 'mAdGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VarusSaveAdActivity target = this.target;
    // Bindings can be cleared only once; a second unbind fails here because the first set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so any later use of them in
    // the activity meets null.
    target.mHeadRoot = null;
    target.mAnimRoot = null;
    target.mAdRoot = null;
    target.mAnimView = null;
    target.mHeadText = null;
    target.mAnimText = null;
    target.mToolbar = null;
    target.mCardView = null;
    target.mAdGroup = null;
  }
}
