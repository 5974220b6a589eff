package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * UI animations used in the app.
 */
public class ViewAnimations {
  // Animate a view scaling out and fading away
  public static void animateOut(View view) {
    // Scales to zero and fades out over 500 ms; the view keeps its zero scale and alpha
    // afterwards.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet
        .playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 0).setDuration(500),
            ObjectAnimator.ofFloat(view, "scaleY", 1f, 0).setDuration(500),
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(500));
    animatorSet.start();
  }

  // Animate a view scaling in and fading in
  public static void animateIn(View view) {
    // Starts from zero scale and alpha, so the view appears to grow from its centre over 500 ms.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet
        .playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0, 1f).setDuration(500),
            ObjectAnimator.ofFloat(view, "scaleY", 0, 1f).setDuration(500),
            ObjectAnimator.ofFloat(view, "alpha", 0, 1f).setDuration(500));
    animatorSet.start();
  }
}
