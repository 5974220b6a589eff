/*
 * Binds the animation, dot text and toolbar views of BatterySaverActivity to its fields by id,
 * checking each view's type, and unbind clears those fields once, throwing on a second call.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import butterknife.internal.Utils;

public class BatterySaverActivity_ViewBinding implements Unbinder {
  private BatterySaverActivity target;

  @UiThread
  public BatterySaverActivity_ViewBinding(BatterySaverActivity target, View source) {
    this.target = target;

    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.battery_scan_anim_view, "field 'mAnimView'", LottieAnimationView.class);
    target.mTvResidue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'mTvResidue'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatterySaverActivity target = this.target;
    // Throws if bindings were already cleared, so fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimView = null;
    target.mTvResidue = null;
    target.mToolbar = null;
  }
}
