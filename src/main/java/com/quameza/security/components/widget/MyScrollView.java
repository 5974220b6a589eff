/*
 * Reports each vertical scroll position to a single listener as a boolean: true while the offset
 * is at or below the configured threshold, false once it is past it.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public interface OnScrollDirectionListener {
        void onScrollDirectionChanged(boolean isBottom);
    }

    private OnScrollDirectionListener scrollListener;
    private int scrollThreshold;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Nothing is reported without a listener. An offset of exactly 0 is also skipped, so
        // reaching the top sends nothing. With a threshold of 200, t=150 sends true and t=250
        // sends false.
        if (scrollListener != null) {
            if (t != 0) {
                if (t > scrollThreshold) {
                    scrollListener.onScrollDirectionChanged(false);
                } else {
                    scrollListener.onScrollDirectionChanged(true);
                }
            }
        }
    }

    public void setScrollChangeListener(int scrollThreshold, OnScrollDirectionListener scrollListener) {
        this.scrollListener = scrollListener;
        this.scrollThreshold = scrollThreshold;
    }

    public void setScrollChangeListener(OnScrollDirectionListener scrollListener) {

    }
}
