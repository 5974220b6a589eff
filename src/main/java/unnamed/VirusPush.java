/*
 * Builds a notification that names a detected threat and shows the affected package's icon, and
 * opens the threat screen. It has no gate of its own: execute posts it directly with the name and
 * context given at construction.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.quameza.security.R;
import com.quameza.security.components.view.VarusSaverActivity;

public class VirusPush extends PushItem {
    private String virusName;
    private final String fixButtonText;
    private final String packageName;
    private final Context appContext;

    public VirusPush(Context context, String virusName, String packageName) {
        this.virusName = virusName;
        fixButtonText = AppContext.getContext().getString(R.string.push_button_fix_now);
        appContext = context;
        pushId = 3;

        // Priority 0 places it in PushScheduler's always-scheduled group, outside the two-item
        // cap, and it does not trigger cancelAllPushes there.
        priority = 0;
        threshold = 0;
        maxPushTimes = 0;
        this.packageName = packageName;
    }

    public void showVirusNotification(String virusName, Context context) {
        CharSequence title = virusName + " " + AppContext.getContext().getString(R.string.virus_notification_title);
        CharSequence content = AppContext.getContext().getString(R.string.virus_notification_body);
        // The caller's context supplies the NotificationManager and the activity intent, while the
        // app context supplies strings and the PendingIntent.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, VarusSaverActivity.class);
        int start = title.toString().indexOf(virusName);
        SpannableString highlightText = new SpannableString(title.toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E52626"));
        // The span runs from just after the name to the end of the title. For "Trojan" it covers
        // index 6 onward, i.e. the space and the resource text; an empty name colors the whole
        // title.
        highlightText.setSpan(foregroundColorSpan, start + virusName.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // packageName lets the custom layout show that app's icon; the warning icon stays off
        // through this overload.
        NotificationHelper.showNotificationWithExtra(context, mNotificationManager, highlightText, content.toString(), pushId, pendingIntent, fixButtonText, packageName);
    }

    @Override
    public void execute() {
        super.execute();
        // No count or time is recorded for this push.
        showVirusNotification(virusName, appContext);
    }
}
