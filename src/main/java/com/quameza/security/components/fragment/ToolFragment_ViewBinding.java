/*
 * Connects a ToolFragment to its inflated layout with ButterKnife. The constructor looks up three
 * views into the fragment's fields and attaches a debounced click listener to nine tool cards.
 * Every listener forwards to target.onClick, so the fragment tells the cards apart by the clicked
 * view. The card views are also kept in fields here so unbind can detach their listeners later.
 * The constructor must run on the UI thread once the layout exists. unbind may be called only
 * once; it nulls the fragment's fields and this object's references.
 */
package com.quameza.security.components.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.quameza.security.R;
import com.quameza.security.components.widget.CustomToolItemView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToolFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private ToolFragment target;

  /**
   * Held so unbind can clear the click listener on the call assistant card. The same view is also
   * stored in target.mCallView.
   */
  private View callAssistantView;

  private View cpuView;

  private View notifyView;

  private View oneBoostView;

  private View batteryView;

  private View colorCallView;

  private View parallelSpaceView;

  private View flashLightView;

  private View timerView;

  /**
   * Throws IllegalStateException when any listed id is missing from source or when mCallView is
   * not a CustomToolItemView. The message names the field or method. Views found before the
   * failure are already assigned at that point.
   */
  @UiThread
  public ToolFragment_ViewBinding(final ToolFragment target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.tool_toolbar_view, "field 'toolbarView'", RelativeLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.tool_item_ad_view, "field 'mAdView'", RelativeLayout.class);
    // Reused for each card: find the view, keep it in its field, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tool_card_item_call_assistant_view, "field 'mCallView' and method 'onClick'");
    target.mCallView = Utils.castView(view, R.id.tool_card_item_call_assistant_view, "field 'mCallView'", CustomToolItemView.class);
    callAssistantView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The one boost card binds only a click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tool_card_item_one_boost_view, "method 'onClick'");
    oneBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_card_item_notify_view, "method 'onClick'");
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_card_item_cpu_view, "method 'onClick'");
    cpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_card_item_battery_view, "method 'onClick'");
    batteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_card_item_color_call_view, "method 'onClick'");
    colorCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_card_item_parallel_space_view, "method 'onClick'");
    parallelSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_card_item_flash_light_view, "method 'onClick'");
    flashLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_card_item_tima_view, "method 'onClick'");
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolFragment target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.toolbarView = null;
    target.mAdView = null;
    target.mCallView = null;

    // Each anonymous listener captures the final target, so removing the listeners drops the
    // views' references to the fragment.
    callAssistantView.setOnClickListener(null);
    callAssistantView = null;
    oneBoostView.setOnClickListener(null);
    oneBoostView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    cpuView.setOnClickListener(null);
    cpuView = null;
    batteryView.setOnClickListener(null);
    batteryView = null;
    colorCallView.setOnClickListener(null);
    colorCallView = null;
    parallelSpaceView.setOnClickListener(null);
    parallelSpaceView = null;
    flashLightView.setOnClickListener(null);
    flashLightView = null;
    timerView.setOnClickListener(null);
    timerView = null;
  }
}
