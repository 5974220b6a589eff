/*
 * Home header icon with an optional title or dot marker, built on its own layout. setView takes a
 * two-state icon from the array HomeResources returns for the module, then sets title and dot
 * visibility from the display state.
 */
package com.quameza.security.components.widget;

import android.content.Context;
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

import unnamed.HomeResources;

public class CustomHomeIconView extends FrameLayout {

    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private View pointView;

    public CustomHomeIconView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CustomHomeIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_home_card_icon_view, this, true);
        iconView = rootView.findViewById(R.id.home_custom_title_img);
        titleView = rootView.findViewById(R.id.home_custom_title_text);
        pointView = rootView.findViewById(R.id.home_custom_title_point);
    }

    public void setView(int module, int state, String title) {
        int[] icons = HomeResources.getTitleIcons(module);
        // State 0 uses the first icon and every other state the second, so the array needs at
        // least two entries. For example, state 2 shows icons[1] together with the title.
        iconView.setImageResource(icons[state == 0 ? 0 : 1]);
        // state: 0 = icon only, 1 = point, 2 = text
        switch (state) {
            case 0:
                titleView.setVisibility(View.GONE);
                pointView.setVisibility(View.GONE);
                break;
            case 1:
                titleView.setVisibility(View.GONE);
                pointView.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleView.setVisibility(View.VISIBLE);
                pointView.setVisibility(View.GONE);
                // A null or empty title keeps whatever text the view already had.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                break;
        }
    }
}
