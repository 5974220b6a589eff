/*
 * Binds twelve views from a layout root to fields of a JunkAdActivity and clears those fields
 * again on unbind, following the ButterKnife Unbinder pattern.
 */
package com.quameza.security.components.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;
import com.quameza.security.components.widget.CustomResultCardView;

import butterknife.internal.Utils;

/**
 * Created with the activity and its root view; unbind may be called at most once per instance.
 */
public class JunkAdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private JunkAdActivity target;

    @UiThread
    public JunkAdActivity_ViewBinding(JunkAdActivity target, View source) {
        this.target = target;

        target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.junk_result_head_view, "field 'mHeadRoot'", LinearLayout.class);
        target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_root_view, "field 'mAnimRoot'", LinearLayout.class);
        target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.junk_result_ad_view, "field 'mAdRoot'", RelativeLayout.class);
        target.mAnimView = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_view, "field 'mAnimView'", LottieAnimationView.class);
        target.mHeadText = Utils.findRequiredViewAsType(source, R.id.junk_result_head_text, "field 'mHeadText'", TextView.class);
        target.mAnimText = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_content, "field 'mAnimText'", TextView.class);
        target.mAnimContentSymbol = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_title_symbol, "field 'mAnimContentSymbol'", TextView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_title, "field 'mTitleText'", TextView.class);
        target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_content_root, "field 'mContentRoot'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.result_card_root_view, "field 'mCardView'", CustomResultCardView.class);
        target.mAdGroup = Utils.findRequiredViewAsType(source, R.id.ad_group, "field 'mAdGroup'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and nulls the field before clearing, so a second unbind hits
        // the null check and throws instead of clearing again.
        JunkAdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so the activity keeps no view references after
        // unbinding.
        target.mHeadRoot = null;
        target.mAnimRoot = null;
        target.mAdRoot = null;
        target.mAnimView = null;
        target.mHeadText = null;
        target.mAnimText = null;
        target.mAnimContentSymbol = null;
        target.mTitleText = null;
        target.mContentRoot = null;
        target.mToolbar = null;
        target.mCardView = null;
        target.mAdGroup = null;
    }
}
