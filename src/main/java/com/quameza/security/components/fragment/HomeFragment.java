package com.quameza.security.components.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.components.widget.CustomCardIconView;
import com.quameza.security.components.widget.CustomDeviceView;
import com.quameza.security.components.widget.CustomHomeIconView;
import com.quameza.security.components.widget.CustomHomeProgressView;
import com.quameza.security.components.widget.CustomHomeToolView;
import com.quameza.security.components.widget.MyScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.AnalyticsReporter;
import unnamed.DeviceCapabilities;
import unnamed.DeviceInfoProvider;
import unnamed.ExitHelper;
import unnamed.FileUtils;
import unnamed.HomeCardInfo;
import unnamed.HomeCardManager;
import unnamed.MarketLauncher;

/**
 * Home tab: the title card HomeCardManager picks, the six feature icons, the storage and RAM bars,
 * the device status rings and the tool rows. Views are bound by HomeFragment_ViewBinding.
 */
public class HomeFragment extends BaseFragment {

    /**
     * The simple class name, used as the analytics tag.
     */
    private final String tag = getClass().getSimpleName();
    private Unbinder unbinder;
    private HomeCardInfo card;

    /**
     * Filled by the view binding in onCreateView. Null before that and after unbind.
     */
    CustomHomeIconView mHomeTitleIconView;
    TextView mHomeTitleBtnView, mHomeTitleTextView;
    RelativeLayout mMainJunkLayout, mMainBatteryLayout, mMainVarusLayout, mMainCpuLayout, mMainNotifyLayout,
            mMainBoosterLayout, mToolbarView, mAdView;
    CustomCardIconView mMainJunkView, mMainBatteryView, mMainVarusView, mMainCpuView, mMainNotifyView,
            mMainBoosterView;
    CustomHomeProgressView mProgressStorage, mProgressRam;
    CustomDeviceView mStorageView, mRamView, mCpuView;
    MyScrollView myScrollView;
    LottieAnimationView mHeadAnimView;
    CustomHomeToolView smartLockView, chargeView, callView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are dropped.
        View view = inflater.inflate(R.layout.fragment_layout_home, null);
        unbinder = ButterKnife.bind(this, view);
        // The toolbar is not laid out yet here, so its height reads 0 and the threshold is 1 px.
        myScrollView.setScrollChangeListener(mToolbarView.getHeight() + 1, new MyScrollView.OnScrollDirectionListener() {
            @Override
            public void onScrollDirectionChanged(boolean isBottom) {
                // Transparent when the listener reports the bottom, the primary color otherwise.
                mToolbarView.setBackgroundColor(isBottom ? Color.TRANSPARENT : getResources().getColor(R.color.colorPrimary));
            }
        });
        setDeviceClicks();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks up the system status bar height by resource name. 0 means not found, and then no
        // padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // The top padding moves the toolbar content below the status bar.
            mToolbarView.setPadding(0, getResources().getDimensionPixelSize(resourceId), 0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so values changed on another screen show on return.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which must not be touched after this.
        unbinder.unbind();
    }

    private void refresh() {
        // onClick reads this card, so the title button depends on a refresh having run.
        card = HomeCardManager.getInstance(getActivity()).getCard();
        mHomeTitleIconView.setView(card.cardId, card.cardStatus, card.summary);
        mHomeTitleTextView.setText(card.titleText);
        mHomeTitleBtnView.setText(card.buttonText);
        mMainJunkView.setView(card.junkId, card.junkFlag, null);
        mMainVarusView.setView(card.virusId, card.virusFlag, null);
        mMainBoosterView.setView(card.boostId, card.boostFlag, null);
        mMainCpuView.setView(card.cpuId, card.cpuFlag, null);
        mMainBatteryView.setView(card.extraId, card.extraFlag, null);
        mMainNotifyView.setView(card.recommendId, card.recommendFlag, null);

        DeviceInfoProvider provider = DeviceInfoProvider.getInstance(getActivity());
        int storagePercent = provider.getStoragePercent();
        int ramPercent = provider.getRamPercent();
        int cpuTemperature = provider.getCpuTemperature();
        mProgressStorage.setView(storagePercent);
        mProgressRam.setView(ramPercent);
        // Shows the percent label plus used/total sizes as FileUtils formats them.
        mStorageView.setView(storagePercent, storagePercent + "%", FileUtils.formatSize(provider.usedStorage) + "/" + FileUtils.formatSize(provider.totalStorage), false);
        mRamView.setView(ramPercent, ramPercent + "%", FileUtils.formatSize(provider.usedRam) + "/" + FileUtils.formatSize(provider.totalRam), false);
        // The temperature fills both the value and the text, with ℃ appended to the plain number.
        mCpuView.setView(cpuTemperature, cpuTemperature + "℃", cpuTemperature + "℃", false);

        // Hides the call row once the call assistant is both on and permitted. Nothing here shows
        // it again.
        if (DeviceCapabilities.getInstance().isCallFeatureEnabled(getActivity()) && DeviceCapabilities.getInstance().hasCallPermission(getActivity())) {
            callView.setVisibility(View.GONE);
        }
    }

    /**
     * Each device ring reports the same event with its own value: 0 for storage, 1 for RAM, 2 for
     * CPU.
     */
    private void setDeviceClicks() {
        mStorageView.setDeviceClickListener(new CustomDeviceView.DeviceClickListener() {
            @Override
            public void onClicked() {
                ExitHelper.openDeviceStatus(getActivity());
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "home_devicestatus_click", "", 0L);
            }
        });
        mRamView.setDeviceClickListener(new CustomDeviceView.DeviceClickListener() {
            @Override
            public void onClicked() {
                // Same as storage but passes 5, the value the RAM bar also passes to openBoost.
                ExitHelper.openDeviceStatus(getActivity(), 5);
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "home_devicestatus_click", "", 1L);
            }
        });
        mCpuView.setDeviceClickListener(new CustomDeviceView.DeviceClickListener() {
            @Override
            public void onClicked() {
                ExitHelper.openCpuCooler(getActivity());
                AnalyticsReporter.getInstance().reportEventWithValue(tag, "home_devicestatus_click", "", 2L);
            }
        });
    }

    /**
     * Called with the clicked view. Ids that share a case open the same screen.
     */
    public void onClick(View view) {
        Activity activity = getActivity();
        switch (view.getId()) {
            case R.id.home_card_title_btn_view:
                // Uses the card from the last refresh.
                openCard(activity, card.cardId);
                break;
            case R.id.home_main_card_junk_layout:
            case R.id.home_progress_view_storage:
                ExitHelper.openJunkClean(activity);
                break;
            case R.id.home_main_card_varus_layout:
                ExitHelper.openVarusScan(activity);
                break;
            case R.id.home_main_card_boost_layout:
                // Boost opened from its card passes 1, from the RAM bar 5.
                ExitHelper.openBoost(activity, 1);
                break;
            case R.id.home_progress_view_ram:
                ExitHelper.openBoost(activity, 5);
                break;
            case R.id.home_main_card_cpu_layout:
                ExitHelper.openCpuCooler(activity);
                break;
            case R.id.home_main_card_battery_layout:
            case R.id.home_item_battery_view:
                ExitHelper.openBatterySaver(activity);
                break;
            case R.id.home_main_card_notify_layout:
            case R.id.home_item_notify_view:
                ExitHelper.openNotificationCleaner(activity);
                break;
            case R.id.home_item_call_assistant_view:
                ExitHelper.openCallAssistant(activity);
                break;
            case R.id.home_item_rate_view:
                // Opens the store page of this app's own package.
                MarketLauncher.open(activity, activity.getPackageName());
                break;
            default:
                break;
        }
    }

    /** The title button opens the feature of the card shown: 1001 junk, 1002 virus, 1003 boost, 1004 CPU, 1006 notify. */
    private void openCard(Activity activity, int cardId) {
        // 1005 and any other id open nothing.
        switch (cardId) {
            case 1001:
                ExitHelper.openJunkClean(activity);
                break;
            case 1002:
                ExitHelper.openVarusScan(activity);
                break;
            case 1003:
                ExitHelper.openBoost(activity, 1);
                break;
            case 1004:
                ExitHelper.openCpuCooler(activity);
                break;
            case 1006:
                ExitHelper.openNotificationCleaner(activity);
                break;
            default:
                break;
        }
    }
}
