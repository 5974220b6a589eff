/*
 * Connects a MeFragment to its layout. The constructor fills its three display fields and forwards
 * clicks on four item views to the fragment's onClick. unbind clears those fields and detaches the
 * listeners, and it throws if called twice.
 */
package com.quameza.security.components.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.security.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as released.
   */
  private MeFragment target;

  /**
   * These four fields keep the clickable items only so that unbind can detach their listeners. The
   * fragment itself holds no field for them.
   */
  private View viewSetting;

  private View viewOneBoost;

  private View viewUpdate;

  private View viewAbout;

  /**
   * Must run on the UI thread. Any id missing from source, or any view of the wrong class, throws
   * immediately.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.me_toolbar_content_view, "field 'mTitleContent'", TextView.class);
    target.mVarusContent = Utils.findRequiredViewAsType(source, R.id.me_toolbar_varus_content_view, "field 'mVarusContent'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.me_item_ad_view, "field 'mAdView'", RelativeLayout.class);
    // Looked up as a plain View because only its click matters. The quoted text appears only in
    // the exception message.
    view = Utils.findRequiredView(source, R.id.me_item_setting_view, "method 'onClick'");
    viewSetting = view;
    // The debounced listener passes the clicked view through, so MeFragment.onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_item_one_boost_view, "method 'onClick'");
    viewOneBoost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_item_update_view, "method 'onClick'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_item_about_view, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's fields first, then removes the listeners that captured the fragment.
   * After this, clicks no longer reach it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContent = null;
    target.mVarusContent = null;
    target.mAdView = null;

    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewOneBoost.setOnClickListener(null);
    viewOneBoost = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
