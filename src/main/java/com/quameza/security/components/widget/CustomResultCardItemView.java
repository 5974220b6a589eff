/*
 * Result card item with an icon, a title, a subtitle and a button, all filled from attributes when
 * built through the attribute constructor. Button taps are forwarded to an ItemClickListener that
 * callers set afterwards.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;

public class CustomResultCardItemView extends FrameLayout {

    /**
     * Checked on each tap, so a listener set after construction still receives clicks. While it is
     * null, taps are dropped.
     */
    private ItemClickListener clickListener;

    // SubViews
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;

    private Drawable icon;
    private String titleText;
    private String subtitleText;
    private String buttonText;

    public CustomResultCardItemView(@NonNull Context context) {
        // Creates no children and attaches no click handler, so taps do not reach a listener on
        // this path.
        super(context);
    }

    public CustomResultCardItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before binding, and the children found before bindData writes
        // into them.
        readAttributes(context, attrs);
        initViews(context);
        bindData();
    }

    private void bindData() {
        iconView.setImageDrawable(icon);
        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
        buttonView.setText(buttonText);
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClicked();
                }
            }
        });
    }

    private void initViews(Context context) {
        View itemView;
        itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_result_card_item_view, this, true);

        iconView = itemView.findViewById(R.id.icon);
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        buttonView = itemView.findViewById(R.id.btn);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomResultCardItemView);
            // A missing attribute yields null, which bindData passes straight to the child,
            // leaving that part empty.
            icon = typedArray.getDrawable(R.styleable.CustomResultCardItemView_rc_icon);
            titleText = typedArray.getString(R.styleable.CustomResultCardItemView_rc_title);
            subtitleText = typedArray.getString(R.styleable.CustomResultCardItemView_rc_subtitle);
            buttonText = typedArray.getString(R.styleable.CustomResultCardItemView_rc_btn);
            typedArray.recycle();
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Package-private, so listeners can only be written within this package.
     */
    interface ItemClickListener {
        void onClicked();
    }
}
