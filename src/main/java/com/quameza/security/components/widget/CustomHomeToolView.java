/*
 * Home tool row built entirely from attributes: an icon, a title, an optional content line, a
 * divider and a more arrow. The attribute constructor reads the attributes, inflates the row
 * layout, then binds the values into it. The row has no setters, so what it shows is fixed by its
 * XML attributes.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;

public class CustomHomeToolView extends FrameLayout {

    private String titleText;
    private String contentText;
    private boolean showLine;
    private boolean showMore;
    private Drawable icon;

    // SubViews are bound with references.
    private ImageView iconView;
    private ImageView moreView;
    private View lineView;
    private TextView titleView;
    private TextView contentView;

    /**
     * Inflates nothing and leaves every field at its default, so no children exist on this path.
     */
    public CustomHomeToolView(@NonNull Context context) {
        super(context);
    }

    /**
     * Order matters: readAttributes fills the fields, initViews finds the children, and bindViews
     * copies the fields into the children.
     */
    public CustomHomeToolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
        bindViews();
    }

    private void bindViews() {
        iconView.setImageDrawable(icon);
        titleView.setText(titleText);

        // Empty or missing content is set to GONE, so it takes no space in the row. Otherwise its
        // text is set.
        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(contentText);
        }

        // The divider and the more arrow use INVISIBLE rather than GONE, so they keep their space
        // when hidden. Both default to hidden when the attribute is absent.
        if (showLine) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.INVISIBLE);
        }

        if (showMore) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews(Context context) {
        View toolView;
        toolView = LayoutInflater.from(context)
                .inflate(R.layout.layout_home_card_item_view, this, true);

        iconView = toolView.findViewById(R.id.home_item_card_icon_view);
        moreView = toolView.findViewById(R.id.home_item_card_more_view);
        lineView = toolView.findViewById(R.id.home_item_card_line_view);
        titleView = toolView.findViewById(R.id.home_item_card_title_view);
        contentView = toolView.findViewById(R.id.home_item_card_content_view);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHomeToolView);
            icon = typedArray.getDrawable(R.styleable.CustomHomeToolView_ht_src);
            titleText = typedArray.getString(R.styleable.CustomHomeToolView_ht_title);
            contentText = typedArray.getString(R.styleable.CustomHomeToolView_ht_content);
            showMore = typedArray.getBoolean(R.styleable.CustomHomeToolView_ht_more, false);
            showLine = typedArray.getBoolean(R.styleable.CustomHomeToolView_ht_line, false);
            typedArray.recycle();
        }
    }
}
