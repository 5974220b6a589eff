/*
 * Draws the view's text centered across its full width with a StaticLayout, in place of TextView's
 * own drawing. The layout is rebuilt whenever the view's size changes.
 */
package com.quameza.security.components.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CenterTextView extends TextView {

    private TextPaint paint;
    private StaticLayout layout;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the current text size and color into a new anti-aliased paint and wraps the text at
     * the view width. The layout keeps the text, size and color it had when it was built.
     */
    private void prepareLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        layout = new StaticLayout(this.getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Does not call super, so this is the only drawing. It needs layout to exist, which first
        // happens when onSizeChanged runs.
        layout.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepareLayout();
    }
}
