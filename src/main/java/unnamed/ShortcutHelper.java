/*
 * Requests a pinned launcher shortcut that opens BoostActivity, but only when the launcher
 * supports pinning. The launcher's confirmation comes back as a broadcast to
 * SystemShoutCutReceiver through a PendingIntent. Nothing happens when pinning is unsupported, and
 * any error from the request is swallowed.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.quameza.security.R;
import com.quameza.security.components.broadcast.SystemShoutCutReceiver;
import com.quameza.security.components.view.BoostActivity;

public class ShortcutHelper {
    public static void createPinnedShortcut(Context ctx,String shortcutId) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(ctx)) {

            Intent shortcutInfoIntent = new Intent( ctx , BoostActivity.class );
            shortcutInfoIntent.putExtra( "flag", 0);
            // An action is required because shortcut intents must carry one or building the
            // shortcut fails.
            shortcutInfoIntent.setAction( Intent.ACTION_VIEW);
            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(ctx, shortcutId)
                    .setIcon(IconCompat.createWithAdaptiveBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_boost_shoutcut)))
                    .setShortLabel( ctx.getString( R.string.one_tap_name ))
                    .setIntent(shortcutInfoIntent)
                    .build();
            Intent callBackIntent = new Intent( ctx ,   SystemShoutCutReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent
            // and update it in place.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(ctx, 0, callBackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try{
                ShortcutManagerCompat.requestPinShortcut(ctx,  info,  shortcutCallbackIntent.getIntentSender());
            }catch (Exception e){
            }

        }
    }

}
