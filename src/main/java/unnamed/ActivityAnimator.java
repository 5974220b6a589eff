package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;

/**
 * Enter animation of a whole screen: its content slides up and fades in.
 */
public class ActivityAnimator {

    /**
     * Starts a quarter of the screen height below its place and invisible; on a 2000 px tall
     * display it slides up from 500 px.
     */
    public static void animateEnter(Activity activity, long duration, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        View content = activity.findViewById(android.R.id.content);
        content.setAlpha(0f);
        content.setTranslationY(content.getResources().getDisplayMetrics().heightPixels / 4f);
        content.animate().alpha(1f).translationY(0f).setDuration(duration)
                .setInterpolator(interpolator).setListener(listener).start();
    }
}
