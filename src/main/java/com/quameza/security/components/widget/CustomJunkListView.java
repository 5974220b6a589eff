/*
 * Junk scan list row showing an icon, a title, a size text and a scan status icon that can be
 * animated. The static parts come from attributes at construction. Afterwards callers drive the
 * scan icon through startScanningAnimation, stopAnimation and setScanFinish, and the size text
 * through setScanResult.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;

public class CustomJunkListView extends FrameLayout {

    private boolean showLine;
    private Drawable icon;
    private Drawable scanIcon;
    private String titleText;

    private ImageView iconView;
    private ImageView scanView;
    private View lineView;
    private TextView titleView;
    private TextView sizeView;

    /**
     * Inflates nothing, so the public methods below depend on the attribute constructor having
     * built the children.
     */
    public CustomJunkListView(@NonNull Context context) {
        super(context);
    }

    public CustomJunkListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
        bindData();
    }

    private void initViews(Context context) {
        View listView;
        listView = LayoutInflater.from(context)
                .inflate(R.layout.layout_junk_item_view, this, true);

        iconView = listView.findViewById(R.id.junk_item_icon);
        scanView = listView.findViewById(R.id.junk_item_scan);
        lineView = listView.findViewById(R.id.junk_item_line);
        titleView = listView.findViewById(R.id.junk_item_title);
        sizeView = listView.findViewById(R.id.junk_item_size_cache);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomJunkListView);
            icon = typedArray.getDrawable(R.styleable.CustomJunkListView_jl_src);
            scanIcon = typedArray.getDrawable(R.styleable.CustomJunkListView_jl_src_scan);
            titleText = typedArray.getString(R.styleable.CustomJunkListView_jl_title);
            // The divider defaults to hidden when the attribute is absent.
            showLine = typedArray.getBoolean(R.styleable.CustomJunkListView_jl_line, false);
            typedArray.recycle();
        }
    }

    private void bindData() {
        iconView.setImageDrawable(icon);
        scanView.setImageDrawable(scanIcon);
        titleView.setText(titleText);
        // INVISIBLE keeps the divider's space, so the rest of the row stays in place whether or
        // not it shows.
        if (showLine) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the animation set by startScanningAnimation. It does not change the icon; setScanFinish
     * does that.
     */
    public void stopAnimation() {
        scanView.clearAnimation();
    }

    /**
     * The caller supplies the Animation. It runs on the scan icon until stopAnimation clears it.
     */
    public void startScanningAnimation(Animation anim) {
        scanView.startAnimation(anim);
    }

    public void setScanFinish(boolean isFinish) {
        if (isFinish) {
            // Replaces the scan drawable from attributes with a fixed finished or scanning icon.
            // Any animation that is running is left as it is.
            scanView.setImageResource(R.drawable.icon_junk_finish);
        } else {
            scanView.setImageResource(R.drawable.icon_junk_scanning);
        }
    }

    public void setScanResult(String content) {
        // The text is shown as given, with no formatting.
        sizeView.setText(content);
    }
}
