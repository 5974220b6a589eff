/*
 * Inflates a tool card row and fills its icon, title, divider line and more label from XML
 * attributes. The attribute constructor runs readAttributes, then initViews, then applyValues,
 * because applyValues needs both the values that were read and the bound views. The one-argument
 * constructor inflates nothing.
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

public class CustomToolItemView extends FrameLayout {

    /**
     * Filled from the ti_ attributes. When attrs is null these keep Java defaults, so the icon and
     * title are set to null and both the line and the more label become invisible.
     */
    private Drawable iconDrawable;
    private String title;
    private boolean showMore;
    private boolean showLine;

    private ImageView iconView;
    private TextView moreTextView;
    private View lineView;
    private TextView titleView;
    private TextView contentView;

    public CustomToolItemView(@NonNull Context context) {
        super(context);
    }

    public CustomToolItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
        initViews(context);
        applyValues();
    }

    private void applyValues() {
        iconView.setImageDrawable(iconDrawable);
        titleView.setText(title);

        // INVISIBLE rather than GONE keeps the hidden view's space, so rows with and without a
        // divider or more label keep the same layout.
        if (showLine) {
            lineView.setVisibility(VISIBLE);
        } else {
            lineView.setVisibility(INVISIBLE);
        }

        if (showMore) {
            moreTextView.setVisibility(VISIBLE);
        } else {
            moreTextView.setVisibility(INVISIBLE);
        }
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tool_card_item_view, this, true);

        iconView = ((ImageView) view.findViewById(R.id.home_item_card_icon_view));
        moreTextView = ((TextView) view.findViewById(R.id.home_item_card_more_text_view));
        lineView = view.findViewById(R.id.home_item_card_line_view);
        titleView = ((TextView) view.findViewById(R.id.home_item_card_title_view));
        contentView = ((TextView) view.findViewById(R.id.home_item_card_content_view));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray is recycled only after all four reads are done.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolItemView);
            iconDrawable = typedArray.getDrawable(R.styleable.CustomToolItemView_ti_src);
            title = typedArray.getString(R.styleable.CustomToolItemView_ti_title);
            // Both flags read false when the attribute is absent.
            showMore = typedArray.getBoolean(R.styleable.CustomToolItemView_ti_more, false);
            showLine = typedArray.getBoolean(R.styleable.CustomToolItemView_ti_line, false);

            typedArray.recycle();
        }
    }
}
