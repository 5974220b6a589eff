/*
 * Shows the "me" tab. It fills two header texts, lets four items open screens or run actions, and
 * places a native ad into mAdView. The flags isCreated and userVisible let setUserVisibleHint and
 * onActivityCreated arrive in either order, and whichever completes the pair calls loadAd. Views
 * are bound through Butter Knife in onCreateView, which creates the MeFragment_ViewBinding, and
 * released in onDestroyView.
 */
package com.quameza.security.components.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quameza.security.R;
import com.quameza.security.components.view.AboutUsActivity;
import com.quameza.security.components.view.SettingsActivity;

import unnamed.AdClickListener;
import unnamed.AdLoadError;
import unnamed.AdLoadListener;
import unnamed.AdLoader;
import unnamed.AdShowError;
import unnamed.AnalyticsReporter;
import unnamed.JunkConfig;
import unnamed.NativeAd;
import unnamed.PrefUtils;
import unnamed.ShortcutHelper;
import unnamed.ToastHelper;
import unnamed.VirusEngine;

public class MeFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView. It must be unbound in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Set once onActivityCreated has run, which means the bound views exist and an ad can be
     * placed.
     */
    private boolean isCreated;
    private boolean userVisible;

    /**
     * The runtime simple class name, passed as the first argument of the analytics events.
     */
    private final String tag = getClass().getSimpleName();

    @BindView(R.id.me_item_ad_view)
    RelativeLayout mAdView;

    @BindView(R.id.me_toolbar_content_view)
    TextView mTitleContent;

    @BindView(R.id.me_toolbar_varus_content_view)
    TextView mVarusContent;


    /**
     * The request passes the ad unit string, the two size numbers and the ad layout as given. The
     * result arrives asynchronously in adListener.
     */
    private void loadAd() {
        AdLoader.loadSizedNativeAd(getActivity(), "30003", 340, 60, null, R.layout.mega_list_ad_layout, adListener);
    }

    /**
     * A single listener shared by every load. The failure and click callbacks deliberately do
     * nothing.
     */
    private AdLoadListener adListener = new AdLoadListener() {
        @Override
        public void onLoadFailed(AdLoadError adLoadError) {

        }

        @Override
        public void onAdLoaded(NativeAd ad) {
            View adView = ad.getAdView();
            if (adView != null) {
                // The ad can arrive after onDestroyView, when unbind has set mAdView to null. In
                // that case the ad view is dropped.
                if (mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                    // Clearing the container first means a later load replaces the earlier ad
                    // instead of stacking a second one under it.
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

    private void updateTitle() {
        //更新 title 内容
        String title = getString(R.string.me_card_title_content_text);
        String name = getString(R.string.app_name);
        // The day count goes into the title format as a string, next to the app name.
        String days = String.valueOf(getDaysSinceFirstLaunch());
        mTitleContent.setText(String.format(title, name, days));

        String varus = getString(R.string.me_card_title_varus_content_text);
        String varusVersion = VirusEngine.getVirusDatabaseVersion(getActivity());
        mVarusContent.setText(String.format(varus, varusVersion));
    }

    /**
     * The result is the elapsed time divided by JunkConfig.cleanupIntervalMs, plus one. For
     * example, an elapsed time of 2.5 intervals divides to 2 with integer division and gives 3.
     */
    private int getDaysSinceFirstLaunch() {
        long first = PrefUtils.getLongOrDefault(getActivity(), "FIRST_INTER_TIME");
        // A stored value of zero or less skips the division and returns 1.
        if (first > 0) {
            return (int) ((System.currentTimeMillis() - first) / JunkConfig.cleanupIntervalMs) + 1;
        }
        return 1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header texts are filled here because the views are bound by this point.
        updateTitle();
        isCreated = true;
        // If the visible hint came before creation, the ad request deferred there is made now.
        if (userVisible) {
            loadAd();
        }
    }

    @OnClick
    public void onClick(View view) {

        // Stays null for the shortcut and update items, which act directly. Only settings and
        // about start an activity.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.me_item_setting_view:
                intent = new Intent(getActivity(), SettingsActivity.class);
                break;

            case R.id.me_item_one_boost_view:
                // create boost shortcut
                ShortcutHelper.createPinnedShortcut(getActivity(), "app boost shout cut");
                AnalyticsReporter.getInstance().reportEvent(tag, "mine_shortcut_click");
                break;

            case R.id.me_item_update_view:
                ToastHelper.show(getActivity(), getActivity().getString(R.string.upgrade_no_update));
                break;

            case R.id.me_item_about_view:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                break;
        }

        if (intent == null) {
            return;
        }

        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the view out of container. The fragment manager attaches it after
        // this method returns.
        View view = inflater.inflate(R.layout.fragment_layout_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The fields set by the binding are null from here on.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the tab becomes visible before the views are created, the ad is requested once
        // onActivityCreated has run.
        if (isVisibleToUser) {
            // The flag is recorded even before creation, so that onActivityCreated knows to load
            // the ad.
            userVisible = true;
            if (!isCreated) {
                return;
            }
            // Each true hint after creation makes a new request, and the listener replaces the
            // shown ad.
            loadAd();
        } else {
            userVisible = false;
        }
    }
}
