/*
 * Composite card header: it inflates one layout holding an icon, a title and a dot marker, then
 * shows or hides the title and the dot. setView takes the icon from the array HomeResources
 * returns for the module and applies one of three display states. The child views are looked up
 * once at construction and reused by every later setView call.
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

public class CustomCardIconView extends FrameLayout {

    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private View pointView;

    public CustomCardIconView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CustomCardIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Passing true attaches the inflated layout to this FrameLayout. The three children are then
     * found once and kept for setView.
     */
    private void initViews(Context context) {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_home_title_icon_view, this, true);
        iconView = rootView.findViewById(R.id.home_custom_title_img);
        titleView = rootView.findViewById(R.id.home_custom_title_text);
        pointView = rootView.findViewById(R.id.home_custom_title_point);
    }

    public void setView(int module, int state, String title) {
        int []icon = HomeResources.getMainIcons(module);
        // Only the first entry of the returned array is used, whatever the state.
        iconView.setImageResource(icon[0]);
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
                // A null or empty title still makes the title view visible, but keeps whatever
                // text it already showed.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                break;
        }
    }

}
