package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own.
 */
public class AppContext {
    /**
     * Null until init or attach runs; both overwrite it, so the last call wins.
     */
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void attach(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return getContext();
    }
}
