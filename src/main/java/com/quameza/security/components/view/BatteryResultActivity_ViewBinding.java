/*
 * Assigns BatteryResultActivity's twelve bound view fields from views under a source view. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails when the id is absent or the view
 * is not of the expected class, so the layout must provide all twelve ids with matching types.
 * unbind nulls the same twelve fields and drops its reference to the activity, and a second call
 * throws IllegalStateException, so each binding can be torn down only once.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameza.security.R;
import com.quameza.security.components.widget.MyGridView;

import butterknife.internal.Utils;

public class BatteryResultActivity_ViewBinding implements Unbinder {
    private BatteryResultActivity target;

    @UiThread
    public BatteryResultActivity_ViewBinding(BatteryResultActivity target, View source) {
        // The target is kept so that unbind can later clear the same fields.
        this.target = target;

        // The quoted field name appears only in the error raised when this view cannot be found or
        // has the wrong class.
        target.mGuideView = Utils.findRequiredViewAsType(source, R.id.battery_guide_item_layout, "field 'mGuideView'", ConstraintLayout.class);
        target.mGuideCheckView = Utils.findRequiredViewAsType(source, R.id.guide_checkbox, "field 'mGuideCheckView'", CheckBox.class);
        target.mAllSelectIcon = Utils.findRequiredViewAsType(source, R.id.all_select_icon, "field 'mAllSelectIcon'", ImageView.class);
        target.mDrainingAppsText = Utils.findRequiredViewAsType(source, R.id.draining_apps_text, "field 'mDrainingAppsText'", TextView.class);
        target.hibernateText = Utils.findRequiredViewAsType(source, R.id.hibernate_text, "field 'hibernateText'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mResultTitle = Utils.findRequiredViewAsType(source, R.id.result_desc, "field 'mResultTitle'", TextView.class);
        target.mPowerConsumptionApp = Utils.findRequiredViewAsType(source, R.id.app_desc, "field 'mPowerConsumptionApp'", TextView.class);
        // The type check expects the app's MyGridView class, so a plain grid under this id would
        // fail the lookup.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MyGridView.class);
        target.mBatterySave = Utils.findRequiredViewAsType(source, R.id.one_touch_battery_saver, "field 'mBatterySave'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mRootView'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared first, which marks the binding as
        // used before the views are released.
        BatteryResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGuideView = null;
        target.mGuideCheckView = null;
        target.mAllSelectIcon = null;
        target.mDrainingAppsText = null;
        target.hibernateText = null;
        target.mToolbar = null;
        target.mResultTitle = null;
        target.mPowerConsumptionApp = null;
        target.mGridView = null;
        target.mBatterySave = null;
        target.mRootView = null;
        target.mScrollView = null;
    }
}
