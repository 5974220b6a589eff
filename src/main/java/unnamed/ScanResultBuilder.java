/*
 * Turns scan results into the ordered list of DangerListItem rows that the result screen shows.
 * buildDangerList adds rows in a fixed order. First come the protection prompt when protection is
 * off, one row per risky app, the permission row when there are findings, and the notification
 * prompt when the listener is off. Then memory, clipboard and browser rows are added for non-zero
 * counts, and the zero-count virus and permission summary rows go last. Each row's string id picks
 * its layout in ScanResultAdapter, and counts are stored as text in the num field.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.quameza.security.R;
import com.quameza.security.bean.AppInfo;
import com.quameza.security.bean.DangerListItem;

import java.util.ArrayList;
import java.util.List;

public class ScanResultBuilder {
    /**
     * Example with protection on, the listener on, two virus entries, an empty permission list,
     * memory 300, clip 0 and history 5. The rows are: virus_item, virus_item, memory "300MB ",
     * browser "5 ", then permission "0 ".
     */
    public static List<DangerListItem> buildDangerList(Context context, List<AntiVirusEntry> virusList, List<AntiVirusEntry> permissionList,
                                                       int clipNum, int historyNum, int memoryNum) {
        List<DangerListItem> dangerListItems = new ArrayList<>();
        // A null list counts as zero, the same as an empty one.
        int permissionNum = permissionList == null ? 0 : permissionList.size();
        int virusNum = virusList == null ? 0 : virusList.size();
        // The real protection row appears only while real-time protection is off.
        boolean isDefaultTab = !LanguageManager.isProtectionEnabled(context);
        if (isDefaultTab) {
            addRealProtectItem(dangerListItems);
        }
        if (virusNum != 0) {
            addVirusItems(context, dangerListItems, virusList);
        }
        if (permissionNum != 0) {
            dangerListItems.add(permissionItem(context, permissionList, permissionNum));
        }
        if (!NotifyGuideManager.getInstance().isListenerEnabled(context)) {
            dangerListItems.add(notificationItem());
        }
        if (memoryNum != 0) {
            dangerListItems.add(memoryItem(context, memoryNum));
        }
        if (clipNum != 0) {
            dangerListItems.add(clipItem(context, clipNum));
        }
        if (historyNum != 0) {
            dangerListItems.add(browserItem(context, historyNum));
        }
        // The zero-count summary rows are added after all finding rows, so findings come first in
        // the list.
        if (virusNum == 0) {
            dangerListItems.add(virusItem(context, virusNum));
        }
        if (permissionNum == 0) {
            // The null or empty list is passed on, so the row gets no icon list.
            dangerListItems.add(permissionItem(context, permissionList, permissionNum));
        }
        return dangerListItems;
    }

    private static void addRealProtectItem(List<DangerListItem> dangerListItems) {
        DangerListItem realProtectItem = new DangerListItem();
        realProtectItem.setId("real_protect");
        dangerListItems.add(realProtectItem);
    }

    private static void addVirusItems(Context context, List<DangerListItem> dangerListItems, List<AntiVirusEntry> virusList) {
        DangerListItem item;
        for (AntiVirusEntry entry : virusList) {
            // A null entry ends the whole loop, so entries after it are not added. An empty
            // package name, by contrast, only skips that one entry.
            if (entry == null) {
                return;
            }
            String packageName = entry.packageName;
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            item = new DangerListItem();
            // The result is dereferenced directly, so loadAppInfo must return non-null.
            AppInfo info = AppFilter.loadAppInfo(context, packageName, false);
            item.setId("virus_item");
            item.setDrawable(info.getAppIcon() != null ? info.getAppIcon() :
                    context.getResources().getDrawable(R.drawable.scan_result_icon_virus));
            long installTime = info.getFirstInStallTime();
            // An install time of 0 shows as empty text. The adapter shows this num value in the
            // install-time view.
            item.setNum(installTime == 0 ? "" : DateFormatter.formatDate(installTime));
            // Falls back to the package name when the app name is empty.
            item.setTitle(!TextUtils.isEmpty(info.getAppName()) ? info.getAppName() : info.getPackageName());
            item.setSubTitle(info.getPackageName());
            dangerListItems.add(item);
        }
    }

    private static DangerListItem notificationItem() {
        DangerListItem item = new DangerListItem();
        item.setId("notification");
        return item;
    }

    private static DangerListItem permissionItem(Context context, List<AntiVirusEntry> permissionList, int num) {
        DangerListItem item = new DangerListItem();
        item.setId("permission");
        item.setTitle(context.getString(R.string.result_perimission_num));
        // A count of zero picks result_perimission_desc as the content; a non-zero count picks
        // result_privacy_desc.
        boolean isPermissionAnomaly = num == 0;
        item.setContent(context.getString(isPermissionAnomaly ? R.string.result_perimission_desc
                : R.string.result_privacy_desc));
        if (permissionList != null && permissionList.size() != 0) {
            List<String> packageNameList = new ArrayList<String>();
            for (AntiVirusEntry permission : permissionList) {
                packageNameList.add(permission.packageName);
            }
            // Icons are loaded for every package name in list order. They are set only when the
            // result is non-empty, so an empty icon list never reaches the row.
            List<Drawable> drawables = AppFilter.loadAppIcons(context, packageNameList);
            if (drawables != null && drawables.size() != 0) {
                item.setDrawables(drawables);
            }
        }
        item.setDrawable(context.getResources().getDrawable(R.drawable.scan_result_icon_permission));
        // A trailing space is appended, so 3 becomes "3 ". The memory row uses "MB " instead, as
        // in "300MB ".
        item.setNum(num + " ");
        return item;
    }

    private static DangerListItem memoryItem(Context context, int num) {
        DangerListItem item = new DangerListItem();
        item.setId("memory");
        item.setTitle(context.getString(R.string.result_garbage_num));
        item.setContent(context.getString(R.string.result_garbage_desc));
        item.setSubTitle("");
        item.setDrawable(context.getResources().getDrawable(R.drawable.scan_result_icon_memeory));
        item.setNum(num + "MB ");
        return item;
    }

    private static DangerListItem browserItem(Context context, int num) {
        DangerListItem item = new DangerListItem();
        item.setId("browser");
        item.setTitle(context.getString(R.string.result_browsing_num));
        item.setContent(context.getString(R.string.result_search_desc));
        item.setSubTitle("");
        item.setDrawable(context.getResources().getDrawable(R.drawable.scan_result_icon_browser));
        item.setNum(num + " ");
        return item;
    }

    private static DangerListItem clipItem(Context context, int num) {
        DangerListItem item = new DangerListItem();
        item.setId("clip");
        item.setTitle(context.getString(R.string.result_clipboard_num));
        item.setContent(context.getString(R.string.result_clipboard_desc));
        item.setSubTitle("");
        item.setDrawable(context.getResources().getDrawable(R.drawable.scan_result_icon_clip));
        item.setNum(num + " ");
        return item;
    }

    private static DangerListItem virusItem(Context context, int num) {
        DangerListItem item = new DangerListItem();
        item.setId("virus");
        item.setTitle(context.getString(R.string.result_virus_num));
        // A count of zero picks result_scanned_num as the content and result_apps as the subtitle.
        // A non-zero count picks result_perimission_file_num and uses the count itself as the
        // subtitle.
        boolean isVirusClean = num == 0;
        item.setContent(context.getString(isVirusClean ? R.string.result_scanned_num
                : R.string.result_perimission_file_num));
        item.setSubTitle(isVirusClean ? context.getString(R.string.result_apps) : num + " ");
        item.setDrawable(context.getResources().getDrawable(R.drawable.scan_result_icon_virus));
        item.setNum(num + " ");
        return item;
    }
}
