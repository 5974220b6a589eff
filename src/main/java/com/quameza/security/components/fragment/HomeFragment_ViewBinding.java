/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each view by id, writes
 * most of them into the fragment's fields, and attaches a click listener to fifteen of them. Every
 * listener forwards the clicked view to the same target.onClick(v), so the fragment tells the
 * clicks apart by view id. The views that carry listeners are also held in this object's own
 * fields so that unbind can detach them. unbind reverses the constructor's work and may run only
 * once per binding.
 */
package com.quameza.security.components.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.components.widget.CustomCardIconView;
import com.quameza.security.components.widget.CustomDeviceView;
import com.quameza.security.components.widget.CustomHomeIconView;
import com.quameza.security.components.widget.CustomHomeProgressView;
import com.quameza.security.components.widget.CustomHomeToolView;
import com.quameza.security.components.widget.MyScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The listeners and unbind both use it, and unbind sets it to null to
   * mark the binding as released.
   */
  private HomeFragment target;

  /**
   * This field and the fourteen below keep each view that got a click listener, so that unbind can
   * remove the listener again without looking the view up a second time.
   */
  private View viewTitleBtn;

  private View viewJunkLayout;

  private View viewBatteryLayout;

  private View viewVarusLayout;

  private View viewCpuLayout;

  private View viewNotifyLayout;

  private View viewBoosterLayout;

  private View viewProgressStorage;

  private View viewProgressRam;

  private View viewSmartLock;

  private View viewCharge;

  private View viewCallAssistant;

  /**
   * The notify, battery and rate items are kept only here: the fragment gets no field for them,
   * just click forwarding.
   */
  private View viewNotifyItem;

  private View viewBatteryItem;

  private View viewRateItem;

  /**
   * Must run on the UI thread with the fragment's inflated root as source. Any missing id or any
   * view of the wrong class throws during construction, so a layout change shows up as soon as the
   * fragment is created rather than at first use.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text is only
    // placed in the exception message when the lookup fails.
    target.mHomeTitleIconView = Utils.findRequiredViewAsType(source, R.id.home_card_title_icon_view, "field 'mHomeTitleIconView'", CustomHomeIconView.class);
    // Views that need both a field and a listener are looked up once as a plain View, then cast
    // for the field. The same reference can then go to setOnClickListener and to the retained
    // field.
    view = Utils.findRequiredView(source, R.id.home_card_title_btn_view, "field 'mHomeTitleBtnView' and method 'onClick'");
    target.mHomeTitleBtnView = Utils.castView(view, R.id.home_card_title_btn_view, "field 'mHomeTitleBtnView'", TextView.class);
    viewTitleBtn = view;
    // The debouncing listener drops a tap that arrives before its pending re-enable has run on the
    // main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHomeTitleTextView = Utils.findRequiredViewAsType(source, R.id.home_card_title_text_view, "field 'mHomeTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_main_card_junk_layout, "field 'mMainJunkLayout' and method 'onClick'");
    target.mMainJunkLayout = Utils.castView(view, R.id.home_main_card_junk_layout, "field 'mMainJunkLayout'", RelativeLayout.class);
    viewJunkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMainJunkView = Utils.findRequiredViewAsType(source, R.id.home_main_card_junk_view, "field 'mMainJunkView'", CustomCardIconView.class);
    view = Utils.findRequiredView(source, R.id.home_main_card_battery_layout, "field 'mMainBatteryLayout' and method 'onClick'");
    target.mMainBatteryLayout = Utils.castView(view, R.id.home_main_card_battery_layout, "field 'mMainBatteryLayout'", RelativeLayout.class);
    viewBatteryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMainBatteryView = Utils.findRequiredViewAsType(source, R.id.home_main_card_battery_view, "field 'mMainBatteryView'", CustomCardIconView.class);
    view = Utils.findRequiredView(source, R.id.home_main_card_varus_layout, "field 'mMainVarusLayout' and method 'onClick'");
    target.mMainVarusLayout = Utils.castView(view, R.id.home_main_card_varus_layout, "field 'mMainVarusLayout'", RelativeLayout.class);
    viewVarusLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMainVarusView = Utils.findRequiredViewAsType(source, R.id.home_main_card_varus_view, "field 'mMainVarusView'", CustomCardIconView.class);
    view = Utils.findRequiredView(source, R.id.home_main_card_cpu_layout, "field 'mMainCpuLayout' and method 'onClick'");
    target.mMainCpuLayout = Utils.castView(view, R.id.home_main_card_cpu_layout, "field 'mMainCpuLayout'", RelativeLayout.class);
    viewCpuLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMainCpuView = Utils.findRequiredViewAsType(source, R.id.home_main_card_cpu_view, "field 'mMainCpuView'", CustomCardIconView.class);
    view = Utils.findRequiredView(source, R.id.home_main_card_notify_layout, "field 'mMainNotifyLayout' and method 'onClick'");
    target.mMainNotifyLayout = Utils.castView(view, R.id.home_main_card_notify_layout, "field 'mMainNotifyLayout'", RelativeLayout.class);
    viewNotifyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMainNotifyView = Utils.findRequiredViewAsType(source, R.id.home_main_card_notify_view, "field 'mMainNotifyView'", CustomCardIconView.class);
    view = Utils.findRequiredView(source, R.id.home_main_card_boost_layout, "field 'mMainBoosterLayout' and method 'onClick'");
    target.mMainBoosterLayout = Utils.castView(view, R.id.home_main_card_boost_layout, "field 'mMainBoosterLayout'", RelativeLayout.class);
    viewBoosterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMainBoosterView = Utils.findRequiredViewAsType(source, R.id.home_main_card_boost_view, "field 'mMainBoosterView'", CustomCardIconView.class);
    // The toolbar, the device views and the scroll, animation and ad views are bound for display
    // only and get no listener.
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.home_toolbar_view, "field 'mToolbarView'", RelativeLayout.class);
    // The storage and RAM progress views are both fields and click targets. Like the other clicks,
    // they go to the shared onClick.
    view = Utils.findRequiredView(source, R.id.home_progress_view_storage, "field 'mProgressStorage' and method 'onClick'");
    target.mProgressStorage = Utils.castView(view, R.id.home_progress_view_storage, "field 'mProgressStorage'", CustomHomeProgressView.class);
    viewProgressStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_progress_view_ram, "field 'mProgressRam' and method 'onClick'");
    target.mProgressRam = Utils.castView(view, R.id.home_progress_view_ram, "field 'mProgressRam'", CustomHomeProgressView.class);
    viewProgressRam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStorageView = Utils.findRequiredViewAsType(source, R.id.home_card_device_view_storage, "field 'mStorageView'", CustomDeviceView.class);
    target.mRamView = Utils.findRequiredViewAsType(source, R.id.home_card_device_view_ram, "field 'mRamView'", CustomDeviceView.class);
    target.mCpuView = Utils.findRequiredViewAsType(source, R.id.home_card_device_view_cpu, "field 'mCpuView'", CustomDeviceView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'myScrollView'", MyScrollView.class);
    target.mHeadAnimView = Utils.findRequiredViewAsType(source, R.id.home_card_title_anim_view, "field 'mHeadAnimView'", LottieAnimationView.class);
    // This container is bound as a required view, so the layout must always include it, even when
    // no ad is shown.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.home_item_ad_toot, "field 'mAdView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_item_smart_lock_view, "field 'smartLockView' and method 'onClick'");
    target.smartLockView = Utils.castView(view, R.id.home_item_smart_lock_view, "field 'smartLockView'", CustomHomeToolView.class);
    viewSmartLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_item_charge_view, "field 'chargeView' and method 'onClick'");
    target.chargeView = Utils.castView(view, R.id.home_item_charge_view, "field 'chargeView'", CustomHomeToolView.class);
    viewCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_item_call_assistant_view, "field 'callView' and method 'onClick'");
    target.callView = Utils.castView(view, R.id.home_item_call_assistant_view, "field 'callView'", CustomHomeToolView.class);
    viewCallAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description here names only the method, because this view is not stored in the fragment.
    // A missing id still throws.
    view = Utils.findRequiredView(source, R.id.home_item_notify_view, "method 'onClick'");
    viewNotifyItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_item_battery_view, "method 'onClick'");
    viewBatteryItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_item_rate_view, "method 'onClick'");
    viewRateItem = view;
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
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field writes. The local copy is used for the rest of the
    // method.
    this.target = null;

    // Setting the fragment's fields to null drops its references to the destroyed view tree.
    // Fragment code that runs after this must expect these fields to be null.
    target.mHomeTitleIconView = null;
    target.mHomeTitleBtnView = null;
    target.mHomeTitleTextView = null;
    target.mMainJunkLayout = null;
    target.mMainJunkView = null;
    target.mMainBatteryLayout = null;
    target.mMainBatteryView = null;
    target.mMainVarusLayout = null;
    target.mMainVarusView = null;
    target.mMainCpuLayout = null;
    target.mMainCpuView = null;
    target.mMainNotifyLayout = null;
    target.mMainNotifyView = null;
    target.mMainBoosterLayout = null;
    target.mMainBoosterView = null;
    target.mToolbarView = null;
    target.mProgressStorage = null;
    target.mProgressRam = null;
    target.mStorageView = null;
    target.mRamView = null;
    target.mCpuView = null;
    target.myScrollView = null;
    target.mHeadAnimView = null;
    target.mAdView = null;
    target.smartLockView = null;
    target.chargeView = null;
    target.callView = null;

    // Each anonymous listener captured target, so removing it stops clicks from reaching the
    // fragment after unbind. It also stops the views from keeping the fragment reachable.
    viewTitleBtn.setOnClickListener(null);
    viewTitleBtn = null;
    viewJunkLayout.setOnClickListener(null);
    viewJunkLayout = null;
    viewBatteryLayout.setOnClickListener(null);
    viewBatteryLayout = null;
    viewVarusLayout.setOnClickListener(null);
    viewVarusLayout = null;
    viewCpuLayout.setOnClickListener(null);
    viewCpuLayout = null;
    viewNotifyLayout.setOnClickListener(null);
    viewNotifyLayout = null;
    viewBoosterLayout.setOnClickListener(null);
    viewBoosterLayout = null;
    viewProgressStorage.setOnClickListener(null);
    viewProgressStorage = null;
    viewProgressRam.setOnClickListener(null);
    viewProgressRam = null;
    viewSmartLock.setOnClickListener(null);
    viewSmartLock = null;
    viewCharge.setOnClickListener(null);
    viewCharge = null;
    viewCallAssistant.setOnClickListener(null);
    viewCallAssistant = null;
    viewNotifyItem.setOnClickListener(null);
    viewNotifyItem = null;
    viewBatteryItem.setOnClickListener(null);
    viewBatteryItem = null;
    viewRateItem.setOnClickListener(null);
    viewRateItem = null;
  }
}
