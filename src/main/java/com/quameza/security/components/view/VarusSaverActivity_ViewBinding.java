/*
 * Connects VarusSaverActivity's two annotated fields, the Lottie scan view and the root layout, to
 * the inflated layout, and clears them on unbind. That activity's other views come from its own
 * findViewById calls.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import butterknife.internal.Utils;

public class VarusSaverActivity_ViewBinding implements Unbinder {
  private VarusSaverActivity target;

  @UiThread
  public VarusSaverActivity_ViewBinding(VarusSaverActivity target, View source) {
    this.target = target;

    target.mVarusScanAnimView = Utils.findRequiredViewAsType(source, R.id.varus_main_scan_anim_view, "field 'mVarusScanAnimView'", LottieAnimationView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VarusSaverActivity target = this.target;
    // A second unbind throws here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVarusScanAnimView = null;
    target.mRootView = null;
  }
}
