/*
 * Draws a circular progress indicator: a ring in the background color with a transparent middle,
 * overlaid by a stroked arc whose length follows progress over totalProgress. Sizes and colors are
 * read from layout attributes in the constructor, before the paints that copy them are built. Each
 * onDraw recomputes the center from the view size, draws the ring in an offscreen layer, then
 * draws the arc clockwise from the top. setProgress stores the value and requests a redraw.
 */
package com.quameza.security.ui.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.quameza.security.R;

public class CustomProgress extends View{

    /**
     * Inner radius of the ring in pixels. Like the other defaults below, it is overwritten from a
     * layout attribute.
     */
    private float radius = 300;
    /**
     * The middle of the stroke band. With radius 300 and strokeWidth 20 it is 310, so a 20 px
     * stroke centered on it covers 300 to 320, the same band as the ring.
     */
    private float arcRadius;
    private float strokeWidth = 20;
    private int fillColor = Color.BLUE;
    private int progressColor = Color.RED;
    private int totalProgress = 100;
    private int progress;
    private int backgroundColor;
    private int centerX;
    private int centerY;
    private Paint maskPaint;
    private Paint progressPaint;
    private Paint backgroundPaint;

    public CustomProgress(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initPaints, which copies the colors and stroke width into
        // the paints.
        initAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        //create xfermode to make the circular shape transparent
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        // Under DST_OUT only the source alpha counts and it decides how much of the layer beneath
        // is erased, so an opaque fill color removes the disk completely.
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(fillColor);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setXfermode(xfermode);

        // Round caps give the arc rounded ends at the top and at the current progress point.
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

    }

    private void initAttributes(Context context,
                                AttributeSet attrs) {
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomProgress,
                0, 0);

        //indices into R.styleable.CustomProgress
        radius = attributeArray.getDimension(R.styleable.CustomProgress_cp_radius, 300);
        strokeWidth = attributeArray.getDimension(R.styleable.CustomProgress_cp_stroke_width, 20);
        fillColor = attributeArray.getColor(R.styleable.CustomProgress_cp_fill_color, Color.BLUE);
        progressColor = attributeArray.getColor(R.styleable.CustomProgress_cp_ring_color, Color.RED);
        totalProgress = attributeArray.getInt(R.styleable.CustomProgress_cp_total_progress, 100);
        backgroundColor = attributeArray.getColor(R.styleable.CustomProgress_cp_bg_color, Color.WHITE);

        // The array is released after the last read and must not be used afterwards.
        attributeArray.recycle();

        //pre-calculate
        arcRadius = radius + (strokeWidth/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on each draw from the current size, so the ring stays centered after a
        // resize.
        centerX = getWidth() / 2 ;
        centerY = getHeight() / 2 ;

        // The ring is built in its own layer so the DST_OUT circle erases only the background disk
        // drawn into that layer. restoreToCount then composites the finished ring onto the canvas.
        canvas.drawColor(Color.TRANSPARENT);

        //initialize a new layer which will be cropped
        int layerCode = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //draw the background circle
        canvas.drawCircle(centerX,
                centerY,
                radius + strokeWidth,
                backgroundPaint);

        //clip out the circular shape
        canvas.drawCircle(centerX,
                centerY,
                radius,
                maskPaint);

        RectF arcRect = new RectF();
        arcRect.left = centerX - arcRadius ;
        arcRect.top = centerY - arcRadius;
        arcRect.right = centerX - arcRadius + (arcRadius*2);
        arcRect.bottom = centerY - arcRadius + (arcRadius*2);

        canvas.drawCircle(centerX,
                centerY,
                radius,
                maskPaint);

        //finalize the crop and restore the layer
        canvas.restoreToCount(layerCode);

        // Progress of 0 or below draws no arc. The float cast makes 25 of 100 give 0.25, a 90
        // degree sweep from -90 (12 o'clock) to 3 o'clock. A progress above the total gives a
        // sweep of 360 or more, which is drawn as a full circle.
        if(progress > 0){
            // A square of side 2 × arcRadius centered on the view, so the arc runs along the
            // middle of the ring.
            RectF arcRect2 = new RectF();
            arcRect2.left = centerX - arcRadius ;
            arcRect2.top = centerY - arcRadius;
            arcRect2.right = centerX - arcRadius + (arcRadius*2);
            arcRect2.bottom = centerY - arcRadius + (arcRadius*2);

            canvas.drawArc(arcRect2,
                    -90,
                    ((float)progress/(float)totalProgress) * 360,
                    false,
                    progressPaint);
        }

    }

    /**
     * update the current progress; may be called from any thread
     * @param currentProgress
     */
    public void setProgress(int currentProgress) {
        this.progress = currentProgress;
        // postInvalidate only schedules a redraw, which is what allows calls from any thread.
        postInvalidate();
    }

    /**
     * set the maximum progress
     * @param totalProgress
     */
    public void setTotalProgress(int totalProgress) {
        // No redraw is requested here, so a new total takes effect on the next draw, and progress
        // is not checked against it.
        this.totalProgress = totalProgress;
    }

}
