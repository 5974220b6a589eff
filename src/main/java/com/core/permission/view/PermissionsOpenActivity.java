/*
 * Plays a looping demonstration on a permission screen until the user dismisses it. The first
 * onResume calls resetAnimation, which hides the select row, waits delayMs on a worker thread,
 * then on the UI thread returns the views to their starting state and runs animateIntro. When the
 * intro's last fade ends, animateSelect runs, and the end of its color change calls resetAnimation
 * again. The active flag is cleared by a dismiss tap or by onDestroy, and it is checked before
 * each step so the chain stops. Offsets are converted from dp to pixels once and kept in static
 * fields.
 */
package com.core.permission.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.core.permission.R;

import unnamed.DisplayUtils;

public class PermissionsOpenActivity
        extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Base timing in ms, read on every cycle. It sets the pause before each pass, intro steps run
     * for three times this value and select steps for two. At 400, one cycle takes 400 + 3×1200 +
     * 2×800 = 5600 ms.
     */
    public static int delayMs = 400;
    private LinearLayout lastLayout;
    private LinearLayout selectLayout;
    private View circleView;
    /**
     * Static pixel offsets, computed by the first instance that finds smallGap still 0 and reused
     * by later instances.
     */
    private static int lastCircleOffset;
    private static int selectWidth;
    private static int smallGap;
    /**
     * Cleared when the user dismisses or the screen is destroyed; every scheduled step checks it so
     * the looping animation stops.
     */
    private boolean active = true;
    /** Set by the first resume, which starts the loop; the loop runs on through later pauses. */
    private boolean looping;

    private void setSelectColor(final int color) {
        final GradientDrawable bgShape = (GradientDrawable) selectLayout.getBackground();
        bgShape.setColor(color);
    }

    /**
     * Hides the select row at once so it stays invisible through the pause, then sleeps on a
     * separate thread so the UI thread is not blocked.
     */
    private void resetAnimation()
    {
        if (!active)
            return;

        findViewById(R.id.rl_select).setAlpha(0.0f);

        new Thread() {
            @Override
            public void run() {
                try {
                    // If the sleep throws, the empty catch swallows it, nothing is posted, and the
                    // loop ends.
                    Thread.sleep(delayMs);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again after the sleep, because a dismiss or destroy may have
                            // happened while the thread slept.
                            if (!active)
                                return;

                            findViewById(R.id.ll_last).setVisibility(View.GONE);
                            circleView.setVisibility(View.GONE);
                            setSelectColor(getResources().getColor(R.color.color_bg_permission_btn));
                            // Undoes the last circle's slide by turning a translation t into
                            // lastCircleOffset - t. After a full select pass t ends at
                            // lastCircleOffset (say 34 px), so it returns to 0. A circle already
                            // at 0 is left alone.
                            if (0.0f != findViewById(R.id.iv_last_circle).getTranslationX())
                                findViewById(R.id.iv_last_circle).setTranslationX(-(findViewById(R.id.iv_last_circle).getTranslationX() - lastCircleOffset));

                            animateIntro();
                        }
                    });
                } catch (Exception e) {

                }
            }
        }.start();
    }

    private void animateIntro()
    {
        // Fades the select row in from the 0 alpha set in resetAnimation. The circle was hidden
        // during the reset and reappears only when this fade ends.
        final ObjectAnimator reChooseAnimation = ObjectAnimator.ofFloat(findViewById(R.id.rl_select), "alpha", 0f, 1f);

        reChooseAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                if(null != circleView)
                    circleView.setVisibility(View.VISIBLE);
            }
        });

        // The circle moves left by 41 dp and up by 37 dp while fading in. Because 41 dp is also
        // selectWidth, animateSelect starts at -selectWidth, where this move leaves the circle.
        final ObjectAnimator animmoveX = ObjectAnimator.ofFloat(circleView, "translationX", 0f, -DisplayUtils.dpToPx(this, 41.0f));
        final ObjectAnimator animmoveY = ObjectAnimator.ofFloat(circleView, "translationY", 0f, -DisplayUtils.dpToPx(this, 37.0f));
        final ObjectAnimator animAlpha = ObjectAnimator.ofFloat(circleView, "alpha", 0, 1);

        animmoveY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // lastLayout is the ll_last view hidden during the reset. It is made visible at
                // alpha 0 so the following fade starts from transparent.
                if(null != lastLayout)
                {
                    lastLayout.setVisibility(View.VISIBLE);
                    lastLayout.setAlpha(0);
                }
            }
        });

        final ObjectAnimator animLastAlpha = ObjectAnimator.ofFloat(lastLayout, "alpha", 0f, 1f);

        animLastAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Continues into the select pass only if the screen is still active.
                if(active)
                    animateSelect();
            }
        });
        final AnimatorSet initAnimationSet = new AnimatorSet();
        // Each child gets 1200 ms at the default delayMs. The row fade plays first, then the three
        // circle animators together, then the last-layout fade, 3600 ms in all.
        initAnimationSet.setDuration(delayMs * 3);
        initAnimationSet.play(animmoveX).with(animmoveY).with(animAlpha).after(reChooseAnimation).before(animLastAlpha);
        initAnimationSet.start();
    }

    private void animateSelect()
    {
        // The first step moves the circle from -selectWidth to selectWidth + smallGap. The second
        // step continues by lastCircleOffset while the last circle slides from its current spot to
        // lastCircleOffset.
        final ObjectAnimator animmoveXNext = ObjectAnimator.ofFloat(circleView, "translationX", -selectWidth, selectWidth + smallGap);
        final ObjectAnimator animLastCircleX = ObjectAnimator.ofFloat(findViewById(R.id.iv_last_circle), "translationX", findViewById(R.id.iv_last_circle).getTranslationX(), lastCircleOffset);
        final ObjectAnimator animmoveXNext2 = ObjectAnimator.ofFloat(circleView, "translationX", selectWidth + smallGap, selectWidth + lastCircleOffset + smallGap);

        //anim color
        final ValueAnimator colorAnimationLast = ValueAnimator.ofObject(new ArgbEvaluator(),
                getResources().getColor(R.color.color_bg_permission_btn),
                getResources().getColor(R.color.color_select_ok));

        colorAnimationLast.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator animator) {
                // The animated value is a boxed ARGB int from ArgbEvaluator, unboxed here for
                // setSelectColor.
                setSelectColor((Integer) animator.getAnimatedValue());
            }
        });

        colorAnimationLast.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Closes the cycle: the end of the color change schedules the next pass, and that
                // pass checks active itself.
                resetAnimation();
            }
        });

        final AnimatorSet selectAnimationSet = new AnimatorSet();
        // Each child lasts delayMs*2, which is 800 ms by default. animmoveXNext plays first, and
        // the other three start together after it.
        selectAnimationSet.setDuration(delayMs*2);
        selectAnimationSet.play(animLastCircleX).with(animmoveXNext2).with(colorAnimationLast).after(animmoveXNext);
        selectAnimationSet.start();
    }

    @Override
    public void finish()
    {
        // The background is hidden before finishing, and the zero pending transition after
        // super.finish() removes the closing animation.
        findViewById(R.id.rl_bg).setVisibility(View.GONE);
        super.finish();

        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(final View view)
    {
        final int id = view.getId();
        if(id == R.id.rl_bg || id == R.id.tv_got_it )
        {
            // Cleared before finish, so any step still pending sees the screen as closed.
            active = false;
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_permission);

        // smallGap serves as the marker that the static offsets have already been computed.
        if(0 == smallGap)
        {
            lastCircleOffset = DisplayUtils.dpToPx(this, 17.0f);
            selectWidth = DisplayUtils.dpToPx(this, 41.0f);
            smallGap = DisplayUtils.dpToPx(this, 2.0f);
        }

        findViewById(R.id.tv_got_it).setOnClickListener(this);
        findViewById(R.id.rl_bg).setOnClickListener(this);
        lastLayout = (LinearLayout) findViewById(R.id.ll_last);
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);

        // Must be set before onResume starts the loop, because every step moves or hides this
        // view.
        circleView = findViewById(R.id.iv_circle);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Only the first resume starts the loop; on later resumes it is still running.
        if (!looping) {
            looping = true;
            resetAnimation();
        }
    }

    @Override
    public void onDestroy()
    {
        // Stops the loop when the screen is destroyed without a dismiss tap, since each scheduled
        // step checks active before touching views.
        active = false;
        super.onDestroy();
    }
}
