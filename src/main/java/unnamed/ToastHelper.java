package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Short toasts; the form without a context uses the application's. */
public class ToastHelper {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application context, so no activity is needed; like any toast, it should be shown
     * from the main thread.
     */
    public static void show(CharSequence text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
