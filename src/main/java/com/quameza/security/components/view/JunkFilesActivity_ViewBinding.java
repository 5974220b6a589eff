/*
 * Binds the junk-list screen's view fields to views in an inflated layout and clears them again.
 * The constructor looks up seven views by id in source and assigns each one to a field of the
 * target activity. unbind() drops the target reference first and then nulls every one of those
 * fields, so each binding object can be unbound only once.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.quameza.security.R;
import com.quameza.security.components.widget.CustomJunkListView;

import butterknife.internal.Utils;

public class JunkFilesActivity_ViewBinding implements Unbinder {
    private JunkFilesActivity target;

    @UiThread
    public JunkFilesActivity_ViewBinding(JunkFilesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // from source or the view is not of the given class, so every one of these ids must be
        // present in the layout passed in.
        target.mSystemCache = Utils.findRequiredViewAsType(source, R.id.junk_list_system_cache, "field 'mSystemCache'", CustomJunkListView.class);
        target.mAdCache = Utils.findRequiredViewAsType(source, R.id.junk_list_ad_cache, "field 'mAdCache'", CustomJunkListView.class);
        target.mApkCache = Utils.findRequiredViewAsType(source, R.id.junk_list_apk_cache, "field 'mApkCache'", CustomJunkListView.class);
        target.mJunkCache = Utils.findRequiredViewAsType(source, R.id.junk_list_junk_cache, "field 'mJunkCache'", CustomJunkListView.class);
        target.mRamCache = Utils.findRequiredViewAsType(source, R.id.junk_list_ram_cache, "field 'mRamCache'", CustomJunkListView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.junk_title_layout, "field 'mTitleView'", RelativeLayout.class);
        target.mListStub = Utils.findRequiredViewAsType(source, R.id.junk_view_list, "field 'mListStub'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JunkFilesActivity target = this.target;
        // A second unbind() call finds target already null and throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSystemCache = null;
        target.mAdCache = null;
        target.mApkCache = null;
        target.mJunkCache = null;
        target.mRamCache = null;
        target.mTitleView = null;
        target.mListStub = null;
    }
}
