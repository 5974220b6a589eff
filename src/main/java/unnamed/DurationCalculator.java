package unnamed;

import java.util.Random;

/**
 * Random amounts and count-up steps for progress and result animations.
 */
public class DurationCalculator {
    private static final Random random = new Random();

    /** A random int from min to max, both included. */
    public static int randomInt(int min, int max) {
        // max must be at least min, otherwise nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    public static int randomBetween(int min, int max) {
        return randomInt(min, max);
    }

    /** Ten ascending values from just above from up to to, for a count-up animation. */
    public static int[] computeSteps(int from, int to) {
        int[] steps = new int[10];
        for (int i = 0; i < steps.length; i++) {
            // From 0 to 100 this gives 10, 20, ..., 100; the last step always equals to.
            steps[i] = from + (to - from) * (i + 1) / steps.length;
        }
        return steps;
    }
}
