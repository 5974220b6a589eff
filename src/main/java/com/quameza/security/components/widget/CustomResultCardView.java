/*
 * Shows a card of seven shortcut items. Clicking an item opens a feature through ExitHelper, and
 * every item except the call item also reports a result_card_click event whose value equals the
 * matching TYPE_ constant. The attribute constructor stores the context, inflates the layout,
 * binds the item fields and then attaches the listeners; the one-argument constructor does none of
 * this. The host calls updateVisibility, which sets each timed item VISIBLE or GONE by comparing
 * the time since that feature was last used with the shared interval, and sets the call item from
 * device capability.
 */
package com.quameza.security.components.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quameza.security.R;

import unnamed.AnalyticsReporter;
import unnamed.DeviceCapabilities;
import unnamed.ExitHelper;
import unnamed.JunkConfig;
import unnamed.NotificationBuilder;
import unnamed.PrefUtils;

/**
 * Card listing feature shortcuts, each hidden after its feature was used within
 * JunkConfig.resultCardIntervalMs; the call card follows device capability instead.
 */
public class CustomResultCardView extends FrameLayout {

    /**
     * Set only by the attribute constructor. The listeners cast it to Activity for five of the
     * items, so clicks on those items throw ClassCastException unless the view was inflated with
     * an Activity context.
     */
    private Context context;

    /**
     * Bound once in initViews and never reassigned; every listener and every visibility update
     * goes through these fields.
     */
    private CustomResultCardItemView notificationItem;
    private CustomResultCardItemView junkItem;
    private CustomResultCardItemView varusItem;
    private CustomResultCardItemView batteryItem;
    private CustomResultCardItemView boostItem;
    private CustomResultCardItemView cpuItem;
    private CustomResultCardItemView callItem;

    /**
     * These match the analytics values the click listeners send: junk 0, battery 1, varus 2, cpu
     * 3, notification 4, boost 5. The call item has no type and sends no event.
     */
    public static int TYPE_JUNK = 0;
    public static int TYPE_BATTERY = 1;
    public static int TYPE_VARUS = 2;
    public static int TYPE_CPU = 3;
    public static int TYPE_NOTIFICATION = 4;
    public static int TYPE_BOOST = 5;

    public CustomResultCardView(Context context) {
        super(context);
    }

    public CustomResultCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // bindClickListeners dereferences the item fields that initViews assigns, so calling it
        // first would throw NullPointerException.
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        // With attachToRoot true, the layout's children are added to this FrameLayout and this
        // view is returned, so the lookups below search this view's own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_result_card_view, this, true);

        notificationItem = (CustomResultCardItemView) view.findViewById(R.id.item_notification);
        junkItem = (CustomResultCardItemView) view.findViewById(R.id.item_junk);
        varusItem = (CustomResultCardItemView) view.findViewById(R.id.item_varus);
        batteryItem = (CustomResultCardItemView) view.findViewById(R.id.item_battery);
        boostItem = (CustomResultCardItemView) view.findViewById(R.id.item_boost);
        cpuItem = (CustomResultCardItemView) view.findViewById(R.id.item_cpu);
        callItem = (CustomResultCardItemView) view.findViewById(R.id.item_call);
    }

    private void bindClickListeners() {
        notificationItem.setClickListener(new CustomResultCardItemView.ItemClickListener() {
            @Override
            public void onClicked() {
                ExitHelper.openNotificationCleaner(context);
                AnalyticsReporter.getInstance().reportEventWithValue("", "result_card_click", "", 4L);
            }
        });

        junkItem.setClickListener(new CustomResultCardItemView.ItemClickListener() {
            @Override
            public void onClicked() {
                ExitHelper.openJunkClean((Activity) context);
                AnalyticsReporter.getInstance().reportEventWithValue("", "result_card_click", "", 0L);
            }
        });

        varusItem.setClickListener(new CustomResultCardItemView.ItemClickListener() {
            @Override
            public void onClicked() {
                ExitHelper.openVarusScan((Activity) context);
                AnalyticsReporter.getInstance().reportEventWithValue("", "result_card_click", "", 2L);
            }
        });

        batteryItem.setClickListener(new CustomResultCardItemView.ItemClickListener() {
            @Override
            public void onClicked() {
                ExitHelper.openBatterySaver((Activity) context);
                AnalyticsReporter.getInstance().reportEventWithValue("", "result_card_click", "", 1L);
            }
        });

        boostItem.setClickListener(new CustomResultCardItemView.ItemClickListener() {
            @Override
            public void onClicked() {
                // Boost is the only launch that takes an extra argument; the analytics value 5
                // comes from TYPE_BOOST, not from that argument.
                ExitHelper.openBoost((Activity) context, 4);
                AnalyticsReporter.getInstance().reportEventWithValue("", "result_card_click", "", 5L);
            }
        });

        cpuItem.setClickListener(new CustomResultCardItemView.ItemClickListener() {
            @Override
            public void onClicked() {
                ExitHelper.openCpuCooler((Activity) context);
                AnalyticsReporter.getInstance().reportEventWithValue("", "result_card_click", "", 3L);
            }
        });

        callItem.setClickListener(new CustomResultCardItemView.ItemClickListener() {
            @Override
            public void onClicked() {
                // Unlike the other items, this click sends no analytics event.
                ExitHelper.openCallAssistant(context);
            }
        });
    }

    /**
     * The milliseconds elapsed since the stored last clean time must strictly exceed the interval.
     * For example, with an interval of 3,600,000 and a clean 1,000 ms ago, 1,000 > 3,600,000 is
     * false, so the item is hidden. The five methods below apply the same test to their own
     * preference keys.
     */
    private boolean isNotificationTimeExpired() {
        return (System.currentTimeMillis() - NotificationBuilder.getLastNotificationCleanTime(context)) > JunkConfig.resultCardIntervalMs;
    }

    private boolean isJunkTimeExpired() {
        return (System.currentTimeMillis() - PrefUtils.getLongOrDefault(context, "LAST_JUNK_CLEAN_TIME")) > JunkConfig.resultCardIntervalMs;
    }

    private boolean isVarusTimeExpired() {
        return (System.currentTimeMillis() - PrefUtils.getLongOrDefault(context, "LAST_VARUS_CLEAN_TIME")) > JunkConfig.resultCardIntervalMs;
    }

    private boolean isBatteryTimeExpired() {
        return (System.currentTimeMillis() - PrefUtils.getLongOrDefault(context, "LAST_BATTERY_CLEAN_TIME")) > JunkConfig.resultCardIntervalMs;
    }

    private boolean isBoostTimeExpired() {
        return (System.currentTimeMillis() - PrefUtils.getLongOrDefault(context, "LAST_BOOST_CLEAN_TIME")) > JunkConfig.resultCardIntervalMs;
    }

    private boolean isCpuTimeExpired() {
        return (System.currentTimeMillis() - PrefUtils.getLongOrDefault(context, "LAST_CPU_CLEAN_TIME")) > JunkConfig.resultCardIntervalMs;
    }

    private boolean isCallFeatureAvailable() {
        // The non-short-circuit & always runs both capability checks; the result is true only when
        // both are true.
        return DeviceCapabilities.getInstance().hasCallPermission(context) & DeviceCapabilities.getInstance().isCallFeatureEnabled(context);
    }

    // Each card is shown only when its feature has not been used within the interval
    public void updateVisibility() {
        // Each check reads the clock separately, so items near the interval boundary can be
        // compared against slightly different current times.
        if (isNotificationTimeExpired()) {
            notificationItem.setVisibility(VISIBLE);
        } else {
            notificationItem.setVisibility(GONE);
        }

        if (isJunkTimeExpired()) {
            junkItem.setVisibility(VISIBLE);
        } else {
            junkItem.setVisibility(GONE);
        }

        if (isVarusTimeExpired()) {
            varusItem.setVisibility(VISIBLE);
        } else {
            varusItem.setVisibility(GONE);
        }

        if (isBatteryTimeExpired()) {
            batteryItem.setVisibility(VISIBLE);
        } else {
            batteryItem.setVisibility(GONE);
        }

        if (isBoostTimeExpired()) {
            boostItem.setVisibility(VISIBLE);
        }  else {
            boostItem.setVisibility(GONE);
        }

        if (isCpuTimeExpired()) {
            cpuItem.setVisibility(VISIBLE);
        }  else {
            cpuItem.setVisibility(GONE);
        }

        // This is the reverse of the timed items: the call item is hidden when the feature is
        // available and shown when either the permission check or the enabled check fails.
        if (isCallFeatureAvailable()) {
            callItem.setVisibility(GONE);
        } else {
            callItem.setVisibility(VISIBLE);
        }
    }
}
