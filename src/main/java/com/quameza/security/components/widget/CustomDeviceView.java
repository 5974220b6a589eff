/*
 * Device status card: it inflates one of two layouts and shows a circular progress bar with a
 * result text. Both are colored by the threshold band the progress falls in. The attribute
 * constructor reads attributes, inflates the layout, then binds titles and click handlers, in that
 * order. The context-only constructor inflates the default layout and binds nothing. Taps on the
 * progress bar and on the button both go to the one DeviceClickListener.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quameza.security.R;

public class CustomDeviceView extends FrameLayout {

    /**
     * Read at click time, so it can be set or replaced at any point after construction. While it
     * is null, taps do nothing.
     */
    private DeviceClickListener clickListener;

    // 设备状态颜色
    private int highColor;
    private int lowColor;
    private int midColor;
    // 阈值
    private int midThreshold;
    private int highThreshold;
    // 标题
    private String titleText;
    private String buttonText;
    // 布局类型
    private int layoutType;

    // SubViews
    private TextView progressContentView;
    private CustomDeviceProgressBar progressBar;
    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;
    private TextView titleContentView;

    public interface DeviceClickListener {
        void onClicked();
    }

    public CustomDeviceView(@NonNull Context context) {
        super(context);
        initViews(context);

    }

    public CustomDeviceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // readAttributes comes first because layoutType decides which layout initViews inflates.
        // bindData comes last because it writes into the subviews that initViews finds.
        readAttributes(context, attrs);
        initViews(context);
        bindData();
    }

    private void bindData() {
        // The same title text goes into both title views.
        titleContentView.setText(titleText);
        titleView.setText(titleText);
        buttonView.setText(buttonText);
        progressBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClicked();
                }
            }
        });
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClicked();
                }
            }
        });
    }

    private void initViews(Context context) {
        View deviceView;
        // Type 0, the default, inflates the device layout and any other value the call layout.
        // Each layout must contain every id looked up below, or the field stays null.
        if (layoutType == 0) {
            deviceView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_home_device_view, this, true);
        } else {
            deviceView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_home_device_call_view, this, true);
        }

        progressBar = deviceView.findViewById(R.id.device_progress);
        progressContentView = deviceView.findViewById(R.id.device_progress_content);
        titleView = deviceView.findViewById(R.id.device_title);
        contentView = deviceView.findViewById(R.id.device_content);
        buttonView = deviceView.findViewById(R.id.device_btn);
        titleContentView = deviceView.findViewById(R.id.device_title_content1);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With null attrs nothing is read, so both thresholds stay 0 and all three colors stay 0,
        // which is fully transparent.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomDeviceView);
            titleText = typedArray.getString(R.styleable.CustomDeviceView_dv_title);
            buttonText = typedArray.getString(R.styleable.CustomDeviceView_dv_btn_text);
            // By default, progress above 60 counts as high and above 50 as middle. The middle and
            // high colors both default to red.
            highThreshold = typedArray.getInteger(R.styleable.CustomDeviceView_dv_high_threshold, 60);
            midThreshold = typedArray.getInteger(R.styleable.CustomDeviceView_dv_middle_threshold, 50);
            lowColor = typedArray.getColor(R.styleable.CustomDeviceView_dv_normal_color, Color.GREEN);
            midColor = typedArray.getColor(R.styleable.CustomDeviceView_dv_middle_color, Color.RED);
            highColor = typedArray.getColor(R.styleable.CustomDeviceView_dv_high_color, Color.RED);

            layoutType = typedArray.getInteger(R.styleable.CustomDeviceView_dv_type, 0);

            typedArray.recycle();
        }
    }

    public void setDeviceClickListener(DeviceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The bands use strict greater-than. With the defaults, 61 is high, 55 and 60 are middle, and
     * 50 or below is low. The chosen color goes to both the ring and the result text.
     */
    public void setView(int progress, String progressResult, String titleContent, boolean isResultScan) {
        // 进度高于高阈值
        if (progress > highThreshold) {
            progressBar.setView(highColor, progress);
            progressContentView.setTextColor(highColor);
        } else if (progress > midThreshold) {
            progressBar.setView(midColor, progress);
            progressContentView.setTextColor(midColor);
        } else {
            progressBar.setView(lowColor, progress);
            progressContentView.setTextColor(lowColor);
        }

        // Only the color depends on progress. Both texts are set as given.
        contentView.setText(titleContent);
        progressContentView.setText(progressResult);
    }
}
