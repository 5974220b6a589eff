/*
 * Binds a ResultCallViewActivity's layout to its fields and click handling. The constructor finds
 * each required view by id under `source`, casts it, and stores it on the target. It also gives
 * the close, dial and message views debouncing click listeners, and each listener forwards to
 * `target.onClick`. `unbind` reverses this by clearing every bound field and detaching the three
 * listeners, and it can succeed only once per binding.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.security.R;
import com.quameza.security.components.widget.CustomDeviceView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResultCallViewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until `unbind`; null afterwards marks the bindings as cleared.
   */
  private ResultCallViewActivity target;

  /**
   * Kept only so `unbind` can detach this view's click listener.
   */
  private View closeView;

  private View dialView;

  private View messageView;

  @UiThread
  public ResultCallViewActivity_ViewBinding(final ResultCallViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.iv_content1, "field 'mTitleText'", TextView.class);
    target.mNumberText = Utils.findRequiredViewAsType(source, R.id.iv_content2, "field 'mNumberText'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.iv_content3, "field 'mContentText'", TextView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mCoverView'", ImageView.class);
    // Looks up the view and casts it in two steps because the same view is needed both as a field
    // and as the listener host; the description string names the field and method in the error
    // Butter Knife raises when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseView' and method 'onClick'");
    target.mCloseView = Utils.castView(view, R.id.iv_close, "field 'mCloseView'", ImageView.class);
    closeView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before `doClick` reaches the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dial, "field 'mCallBtn' and method 'onClick'");
    target.mCallBtn = Utils.castView(view, R.id.iv_dial, "field 'mCallBtn'", TextView.class);
    dialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mMessageBtn' and method 'onClick'");
    target.mMessageBtn = Utils.castView(view, R.id.iv_message, "field 'mMessageBtn'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mStorageView = Utils.findRequiredViewAsType(source, R.id.home_card_device_view_storage, "field 'mStorageView'", CustomDeviceView.class);
    target.mRamView = Utils.findRequiredViewAsType(source, R.id.home_card_device_view_ram, "field 'mRamView'", CustomDeviceView.class);
    target.mCpuView = Utils.findRequiredViewAsType(source, R.id.home_card_device_view_cpu, "field 'mCpuView'", CustomDeviceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultCallViewActivity target = this.target;
    // A second `unbind` throws, so each binding may be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mNumberText = null;
    target.mContentText = null;
    target.mCoverView = null;
    target.mCloseView = null;
    target.mCallBtn = null;
    target.mMessageBtn = null;
    target.mStorageView = null;
    target.mRamView = null;
    target.mCpuView = null;

    // Removing the listeners drops their references to the target, so the activity is not kept
    // reachable through its views.
    closeView.setOnClickListener(null);
    closeView = null;
    dialView.setOnClickListener(null);
    dialView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
