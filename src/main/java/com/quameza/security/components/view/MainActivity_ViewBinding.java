/*
 * Assigns MainActivity's bottom TabLayout and ViewPager fields from the given view tree and clears
 * them on unbind. findRequiredViewAsType throws if either id is missing or has another type, and a
 * second unbind() throws because the target is already null.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.quameza.security.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.homeBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom_layout, "field 'homeBottom'", TabLayout.class);
        target.homeVp = Utils.findRequiredViewAsType(source, R.id.main_vp_layout, "field 'homeVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeBottom = null;
        target.homeVp = null;
    }
}
