/*
 * Shows the tools tab. It pads the toolbar by the status bar height, may hide the call assistant
 * item on each resume, and loads a native ad into mAdView. The ad uses the same two-flag handshake
 * as MeFragment: setUserVisibleHint and onActivityCreated may come in either order, and the later
 * one calls loadAd. onClick opens tool screens, pins a shortcut or opens store pages, and reports
 * most items as analytics events with a numeric value.
 */
package com.quameza.security.components.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quameza.security.R;
import com.quameza.security.components.widget.CustomToolItemView;

import unnamed.AdClickListener;
import unnamed.AdLoadError;
import unnamed.AdLoadListener;
import unnamed.AdLoader;
import unnamed.AdShowError;
import unnamed.AnalyticsReporter;
import unnamed.DeviceCapabilities;
import unnamed.ExitHelper;
import unnamed.MarketLauncher;
import unnamed.NativeAd;
import unnamed.ShortcutHelper;

public class ToolFragment extends BaseFragment {

    /**
     * The runtime simple class name, used as the analytics event category.
     */
    private final String tag = getClass().getSimpleName();

    private Unbinder unbinder;

    /**
     * Both flags are needed before loadAd may run: the tab is visible and the views are bound.
     */
    private boolean userVisible;
    private boolean isCreated;

    @BindView(R.id.tool_card_item_call_assistant_view)
    CustomToolItemView mCallView;

    @BindView(R.id.tool_toolbar_view)
    RelativeLayout toolbarView;

    @BindView(R.id.tool_item_ad_view)
    RelativeLayout mAdView;

    /**
     * The item is hidden only when the call feature is enabled and the call permission is held. If
     * either check fails, the visibility is left as it was.
     */
    private void refreshCallView() {
        if (DeviceCapabilities.getInstance().isCallFeatureEnabled(getActivity()) && DeviceCapabilities.getInstance().hasCallPermission(getActivity())) {
            mCallView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the sized request in MeFragment, this one passes no size, only the ad unit string and
     * the tools ad layout.
     */
    private void loadAd() {
        AdLoader.loadNativeAd(getActivity(), "30002", null, R.layout.mega_tools_ad_layout, adListener);
    }

    private AdLoadListener adListener = new AdLoadListener() {
        @Override
        public void onLoadFailed(AdLoadError adLoadError) {

        }

        @Override
        public void onAdLoaded(NativeAd ad) {
            View adView = ad.getAdView();
            if (adView != null) {
                // mAdView is null after onDestroyView, so an ad that arrives late is not attached.
                if (mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                    // Removing the earlier ad first makes a repeated load replace it rather than
                    // add a second one.
                    mAdView.removeAllViews();
                    mAdView.addView(adView);
                }
            }
            ad.setOnAdClickListener(new AdClickListener() {
                @Override
                public void onAdClick() {
                }
            });
        }

        @Override
        public void onShowFailed(AdShowError adShowError) {

        }
    };

    private void applyToolbarPadding() {
        applyTopPadding(toolbarView);
    }

    /**
     * Looks up the platform dimension resource by name. getIdentifier returns 0 when it does not
     * exist, in which case the height stays 0 and no top padding is applied.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    protected void applyTopPadding(View toolbarView) {
        // On API 19 and later, the top padding is set to the status bar height. setPadding also
        // sets left, right and bottom to 0, overriding any padding from the layout. Below API 19
        // the layout's padding is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight(getActivity());
            toolbarView.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Padding is applied here because toolbarView is bound by this point.
        applyToolbarPadding();

        isCreated = true;
        if (userVisible) {
            loadAd();
        }
    }

    /**
     * The numeric value tells entries within one event apart. For the shortcut event: 0 is boost,
     * 1 is notify, 2 is CPU and 3 is battery. For the more-apps event: 0 is color call, 1 is
     * parallel space, 2 is flash light and 3 is timer. The call assistant item reports nothing.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_card_item_notify_view:
                ExitHelper.openNotificationCleaner(getActivity());
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "tools_usefulshortcuts_click", "", 1);
                break;

            case R.id.tool_card_item_call_assistant_view:
                ExitHelper.openCallAssistant(getActivity());
                break;

            case R.id.tool_card_item_battery_view:
                ExitHelper.openBatterySaver(getActivity());
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "tools_usefulshortcuts_click", "", 3);
                break;

            case R.id.tool_card_item_cpu_view:
                ExitHelper.openCpuCooler(getActivity());
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "tools_usefulshortcuts_click", "", 2);
                break;

            case R.id.tool_card_item_one_boost_view:
                ShortcutHelper.createPinnedShortcut(getActivity(), "app boost shout cut");
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "tools_usefulshortcuts_click", "", 0);
                break;

            case R.id.tool_card_item_color_call_view:
                // The package name comes from a string resource and is handed to MarketLauncher.
                // Each entry in this group reads its own resource.
                MarketLauncher.open(getActivity(), getActivity().getString(R.string.tool_card_item_more_color_package));
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "tools_more_click", "", 0);
                break;
            case R.id.tool_card_item_parallel_space_view:
                MarketLauncher.open(getActivity(), getActivity().getString(R.string.tool_card_item_more_parallel_package));
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "tools_more_click", "", 1);
                break;
            case R.id.tool_card_item_flash_light_view:
                MarketLauncher.open(getActivity(), getActivity().getString(R.string.tool_card_item_more_light_package));
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "tools_more_click", "", 2);
                break;
            case R.id.tool_card_item_tima_view:
                MarketLauncher.open(getActivity(), getActivity().getString(R.string.tool_card_item_more_timer_package));
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "tools_more_click", "", 3);
                break;

            // Ids that match no case are ignored. Only views wired by the binding reach this
            // method.
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent. Butter Knife then binds the annotated fields
        // against this tree.
        View view = inflater.inflate(R.layout.fragment_layout_tools, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, mCallView, toolbarView and mAdView are null, which the ad listener's
        // null check relies on.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The call checks run on every resume, so the item reflects the capability and permission
        // state at that moment.
        refreshCallView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // An ad is requested only if the views already exist; a visible hint that comes before
        // onActivityCreated has its ad requested there.
        if (isVisibleToUser) {
            userVisible = true;
            if (!isCreated) {
                return;
            }
            loadAd();
        } else {
            // A hidden tab clears the flag, so a later onActivityCreated will not load an ad while
            // the tab is off screen.
            userVisible = false;
        }
    }
}
