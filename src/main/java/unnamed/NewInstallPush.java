/*
 * Shows a toast saying that a newly installed package is protected. Only show() uses the package
 * name: it replaces each "###" in the resource string with the name and colors the first
 * occurrence blue.
 */
package unnamed;

import com.quameza.security.R;

public class NewInstallPush extends ToastPushItem {
    private final String packageName;
    private String title;
    private int notifyType;
    private int priorityLevel;
    private int maxPushPerDay;

    public NewInstallPush(String pkg) {
        this.packageName = pkg;
        title = pkg + AppContext.getContext().getString(R.string.push_new_install_toast_title);
        notifyType = 2;
        priorityLevel = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getNew_install_app_toast().priority;
        maxPushPerDay = RemoteConfigManager.getInstance(AppContext.getContext()).getPush().getNew_install_app_toast().push_day_max_times;

    }

    public void show() {
        // The resource must contain "###"; if it does not, the name never appears in the text and
        // the highlight has no valid position.
        String monitorDisplay = AppContext.getContext().getString(R.string.pay_app_install_protected).replace("###", packageName);
        ToastHelper.show(NotificationHelper.highlightTextWithColor(monitorDisplay, packageName, "#4d7bf7"));
    }

}
