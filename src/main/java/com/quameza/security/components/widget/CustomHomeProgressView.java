/*
 * Horizontal progress row with a title and a percentage label, inflated in a start-aligned or
 * end-aligned form. Its bar drawable switches among three supplied drawables as the value crosses
 * two thresholds. Only the attribute constructor reads attributes and finds the child views.
 * setView relies on the children that path sets up.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quameza.security.R;

public class CustomHomeProgressView extends FrameLayout {

    /**
     * Defaults to true when attributes are given. It is false when attrs is null, because
     * readAttributes then reads nothing.
     */
    private boolean startAligned;
    private int secondThreshold;
    private int firstThreshold;
    private String titleText;
    private Drawable firstDrawable;
    private Drawable secondDrawable;
    private Drawable thirdDrawable;
    private ProgressBar progressBar;
    private TextView subtitleView;
    private TextView titleView;

    public CustomHomeProgressView(Context context) {
        super(context);
    }

    public CustomHomeProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
        bindTitle(context);
    }

    private void initViews(Context context) {
        View progressView;
        if (startAligned) {
            // With a non-null root and no third argument, inflate attaches the layout to this
            // view.
            progressView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_home_view_progress_start, this);
        } else {
            progressView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_home_view_progress_end, this);
        }

        progressBar = progressView.findViewById(R.id.progress_bar);
        subtitleView = progressView.findViewById(R.id.subtitle);
        titleView = progressView.findViewById(R.id.title);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHomeProgressView);
            startAligned = typedArray.getBoolean(R.styleable.CustomHomeProgressView_hp_start, true);
            titleText = typedArray.getString(R.styleable.CustomHomeProgressView_hp_title);
            secondThreshold = typedArray.getInteger(R.styleable.CustomHomeProgressView_hp_high_threshold, 60);
            firstThreshold = typedArray.getInteger(R.styleable.CustomHomeProgressView_hp_middle_threshold, 50);
            // A drawable whose attribute is absent comes back null.
            firstDrawable = typedArray.getDrawable(R.styleable.CustomHomeProgressView_hp_normal_drawable);
            secondDrawable = typedArray.getDrawable(R.styleable.CustomHomeProgressView_hp_middle_drawable);
            thirdDrawable = typedArray.getDrawable(R.styleable.CustomHomeProgressView_hp_high_drawable);
            typedArray.recycle();
        }
    }

    private void bindTitle(Context context) {
        titleView.setText(titleText);
    }

    /**
     * The bands use strict less-than. With the defaults 50 and 60, 49 gets the first drawable, 50
     * to 59 the second, and 60 and above the third. The drawable is swapped before setProgress, so
     * the new value is drawn with it.
     */
    public void setView(int percentage) {
        if (percentage < firstThreshold) {
            progressBar.setProgressDrawable(firstDrawable);
        } else if (percentage < secondThreshold) {
            progressBar.setProgressDrawable(secondDrawable);
        } else {
            progressBar.setProgressDrawable(thirdDrawable);
        }
        progressBar.setProgress(percentage);
        // The label shows the raw value, so 42 becomes "42%". ProgressBar itself keeps the bar
        // within its own range.
        subtitleView.setText(percentage + "%");
    }

}
