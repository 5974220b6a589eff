/*
 * Shows a one-screen guide over a background layer. On creation it fills two text views with
 * strings that embed the app name, wires tap handling, and starts four animations at once. The
 * background fades in over 300 ms and the tip text over 1000 ms, while a shape and a circle slide
 * right to a 15 dp offset and the circle's drawable changes color over the same second. Tapping
 * the background or the OK view closes the screen with no transition.
 */
package com.core.permission.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.core.permission.R;

import unnamed.DisplayUtils;

public class PermissionsGuideActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Horizontal end position in pixels for both sliding views. It is set from 15 dp in onCreate
     * before startAnimations reads it, and it is shared by every instance.
     */
    private static int translationOffset;
    private AppCompatImageView circleView;

    /**
     * Each call builds and starts a fresh animator without waiting, so all four run together.
     */
    private void startAnimations()
    {
        fadeInBackground();

        fadeInTip();

        slideShape();

        animateCircle();
    }

    /**
     * Requires the circle's background to be a GradientDrawable, which is recolored in place on
     * every frame of the color animation.
     */
    private void setCircleColor(int color)
    {
        final GradientDrawable bgShape = (GradientDrawable) circleView.getBackground();
        bgShape.setColor(color);
    }

    private void fadeInBackground()
    {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.rl_bg), "alpha", 0.0f, 1.0f);

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    private void fadeInTip()
    {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.tv_multiple_accounts_tip), "alpha", 0.0f, 1.0f);

        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }

    private void slideShape()
    {
        // Animates from wherever the shape sits now to translationOffset, so a shape already at
        // that offset does not move.
        final ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(findViewById(R.id.iv_shape), "translationX", findViewById(R.id.iv_shape).getTranslationX(), translationOffset);

        translateAnimation.setDuration(1000);
        translateAnimation.start();
    }

    private void animateCircle()
    {
        //anim circle, starting from the shape's current offset
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_circle), "translationX", findViewById(R.id.iv_shape).getTranslationX(), translationOffset);

        //anim color
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                getResources().getColor(R.color.bg_rectangle),
                getResources().getColor(R.color.text_color_ok));

        // ArgbEvaluator interpolates each channel between the two resource colors and yields an
        // ARGB int per frame, which is applied to the circle.
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animator) {
                setCircleColor((int) animator.getAnimatedValue());
            }
        });

        final AnimatorSet animSet = new AnimatorSet();

        // The set's duration is applied to each child, so the slide and the color change both last
        // 1000 ms and, through with(), start together.
        animSet.setDuration(1000);
        animSet.play(objectAnimator).with(colorAnimation);
        animSet.start();
    }

    @Override
    public void finish()
    {
        // The background layer is hidden before finishing, and the zero pending transition after
        // super.finish() replaces the closing animation with none.
        findViewById(R.id.rl_bg).setVisibility(View.GONE);
        super.finish();

        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.ll_content) {
            // clicks on the content area do not close the guide
        } else if(id == R.id.rl_bg || id == R.id.tv_ok) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide_permission);

        // Computed before startAnimations so that the slide targets match the device's density.
        translationOffset = DisplayUtils.dpToPx(this, 15.0f);

        findViewById(R.id.rl_bg).setOnClickListener(this);
        findViewById(R.id.ll_content).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        ((AppCompatTextView) findViewById(R.id.tv_tip)).setText(getString(R.string.enable_multiple_accounts, getString(R.string.app_name)));
        ((AppCompatTextView) findViewById(R.id.tv_multiple_accounts_tip)).setText(getString(R.string.enable_multiple_accounts_tip, getString(R.string.app_name)));

        // Must be assigned before startAnimations, because the color listener reads it on each
        // frame.
        circleView = (AppCompatImageView) findViewById(R.id.iv_circle);

        startAnimations();
    }
}
