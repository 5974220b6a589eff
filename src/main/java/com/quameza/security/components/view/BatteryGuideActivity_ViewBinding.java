/*
 * Assigns BatteryGuideActivity's three bound fields from views under a source view, and each
 * lookup fails when its id is missing or the view is of another class. unbind nulls the same
 * fields and drops the target, so calling it a second time throws.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import butterknife.internal.Utils;

public class BatteryGuideActivity_ViewBinding implements Unbinder {
    private BatteryGuideActivity target;

    @UiThread
    public BatteryGuideActivity_ViewBinding(BatteryGuideActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the lookup fails.
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.battery_guide_lottie_anim, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'toolbar'", Toolbar.class);
        target.allowText = Utils.findRequiredViewAsType(source, R.id.guide_text, "field 'allowText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatteryGuideActivity target = this.target;
        // Target is null only after an earlier unbind, which makes this a one-use teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieAnimationView = null;
        target.toolbar = null;
        target.allowText = null;
    }
}
