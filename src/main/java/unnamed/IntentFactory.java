package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Target of the upgrade notice when the config gives neither a store link nor a download url:
 * the app's own store page.
 */
public class IntentFactory {
    public static Intent createIntent(Context context) {
        // Needs an app that handles the market scheme. No web fallback is built here.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
