package com.notification.library.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row of the history list: a tap sends the notification, a horizontal swipe past a third of the
 * row's width deletes it; a shorter swipe springs back.
 */
public class DeleteItemView extends FrameLayout {

    public interface ItemViewTouchListener {
        void onSendClick();

        void onDeleteClick();
    }

    private ItemViewTouchListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public DeleteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setOnItemViewTouchListener(ItemViewTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes every touch from the children, so child views never get taps. This view decides
        // between tap and swipe.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Measured from the last ACTION_DOWN. On DOWN itself it is stale but unused.
        float dx = event.getX() - downX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only when the horizontal move passes the touch slop and exceeds
                // the vertical move, so vertical scrolls stay with the list.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    // From here on, the parent may not take the gesture for scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // For example, a 900 px row is deleted past 300 px in either direction.
                    if (Math.abs(dx) > getWidth() / 3f) {
                        // Resets at once, without animation, so the view is not left shifted after
                        // the delete.
                        setTranslationX(0);
                        if (listener != null) {
                            listener.onDeleteClick();
                        }
                    } else {
                        animate().translationX(0).setDuration(200).start();
                    }
                } else if (Math.abs(dx) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop && listener != null) {
                    listener.onSendClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // The parent took the gesture, so drop the drag and spring back.
                dragging = false;
                animate().translationX(0).setDuration(200).start();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
