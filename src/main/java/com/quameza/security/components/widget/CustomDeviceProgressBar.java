/*
 * Circular progress indicator: a ring in the background color with its center punched out, plus an
 * arc over that ring whose sweep follows progress out of maxProgress. Attributes are read once in
 * the constructor and copied into three paints that onDraw uses. The setters store values and call
 * postInvalidate. onDraw recomputes the center from the current size on every pass.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quameza.security.R;

public class CustomDeviceProgressBar extends View{


    //画布的画笔
    private Paint fillPaint;
    //中间选中进度画笔
    private Paint strokePaint;
    //背景画笔
    private Paint backgroundPaint;

    // 进度条的中心x,y坐标
    private int centerX;
    private int centerY;
    // 当前进度
    private int progress;
    //设置view的填充颜色
    private int fillColor;
    //设置view的ring颜色
    private int ringColor;
    //设置进度条的背景颜色
    private int backgroundColor;
    //设置view的半径
    private float radius;
    //进度-圆弧半径
    private float arcRadius;
    //设置进度条的最大进度
    private int maxProgress;
    //设置进度条的线的宽度
    private float strokeWidth;

    /**
     * readAttributes must run before initPaints, because the paints take their colors and stroke
     * width from the fields it fills.
     */
    public CustomDeviceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        //读取自定义属性值
        readAttributes(context, attrs);
        //初始化画笔
        initPaints();
    }

    private void initPaints() {
        //设置扣出来的方式
        PorterDuffXfermode duffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        //设置 -> 当前设备
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination pixels wherever this paint draws, using only its alpha. The
        // fill circle therefore cuts a hole in the background circle rather than painting
        // fillColor over it.
        fillPaint.setXfermode(duffXfermode);

        //设置 -> 进度色
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(ringColor);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A stroke is centered on its path, so half its width falls on each side of arcRadius.
        strokePaint.setStrokeWidth(strokeWidth);

        //设置 -> 背景色
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 获取attrs.xml文件中配置的属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomProgress, 0, 0);
        // The defaults apply only when an attribute is absent: a radius of 300 and a stroke of 20 (pixels, as
        // returned by getDimension).
        radius = typedArray.getDimension(R.styleable.CustomProgress_cp_radius, 300);
        strokeWidth = typedArray.getDimension(R.styleable.CustomProgress_cp_stroke_width, 20);
        fillColor = typedArray.getColor(R.styleable.CustomProgress_cp_fill_color, Color.BLUE);
        ringColor = typedArray.getColor(R.styleable.CustomProgress_cp_ring_color, Color.RED);
        // maxProgress divides progress when the sweep angle is computed in onDraw, so it needs to
        // be non-zero.
        maxProgress = typedArray.getInt(R.styleable.CustomProgress_cp_total_progress, 100);
        backgroundColor = typedArray.getColor(R.styleable.CustomProgress_cp_bg_color,Color.WHITE);

        // arcRadius is computed next so that the arc runs midway across the ring. With the default
        // radius 300 and stroke 20 it is 310, so the stroke covers 300 to 320: the band between
        // the hole and the edge of the background circle.
        typedArray.recycle();
        //计算圆弧的半径
        arcRadius = radius + (strokeWidth / 2);
    }

    /**
     * 绘制view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //View真实控件的中心位置
        centerX = getWidth() / 2;
        // The hole is cut inside an offscreen layer, so DST_OUT clears only the background circle
        // and not what the parent drew beneath this view. restoreToCount then composites the
        // finished ring back onto the canvas.
        centerY = getHeight() / 2;

        //用透明色填充画布
        canvas.drawColor(Color.TRANSPARENT);
        //保存图层
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //画背景
        canvas.drawCircle(centerX, centerY, (radius + strokeWidth), backgroundPaint);
        //画设备填充图
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        //恢复图层画稿
        canvas.restoreToCount(saveCount);

        //画进度条
        if (progress > 0) {
            // Only positive progress reaches here, so zero or a negative value draws the ring
            // alone. The square bounds have side 2 * arcRadius around the center. The sweep starts
            // at -90, the top, and runs clockwise: progress 25 of 100 gives 90 degrees, ending at
            // three o'clock.
            RectF rectF = new RectF();
            rectF.left = centerX - arcRadius;
            rectF.top = centerY - arcRadius;
            rectF.right = (centerX - arcRadius) + 2 * arcRadius;
            rectF.bottom = (centerY - arcRadius) + 2 * arcRadius;
            //-90表示圆弧开始角度
            canvas.drawArc(rectF, -90, ((float) progress / maxProgress) * 360, false, strokePaint);
        }
    }

    /**
     *
     * @param progress 设置进度条的进度，值域[0,maxProgress]
     */
    public void setProgress(int progress) {
        // The value is used on the next draw. postInvalidate lets this be called from a thread
        // other than the UI thread.
        this.progress = progress;
        postInvalidate();
    }

    /**
     * 设置ring的颜色
     */
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        postInvalidate();
    }

    /**
     * 刷新进度条的当前状态
     */
    public void setView(int ringColor,int progress) {
        this.ringColor = ringColor;
        this.progress = progress;
        // strokePaint was given its color in initPaints, so the paint is updated here for the new
        // ring color to be drawn.
        strokePaint.setColor(this.ringColor);
        postInvalidate();
    }
}
