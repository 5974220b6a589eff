/*
 * Trims the virus scanner's risk list down to the entries worth reporting, within a time budget
 * given at construction. The constructor starts a thread that sets a volatile flag after timeout
 * milliseconds. scanDangerApps first sleeps for timeout minus 2000 ms, then walks a snapshot of
 * the list and returns early with whatever it has collected once the flag is set. An entry is
 * dropped if its package name is empty, if it is this app, if it is on the stored ignore list or
 * the whitelist, or if AppFilter.isScannable rejects it. Kept entries have their description
 * filled in.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DangerScanTask {

    private Context context;
    private int timeout;

    public DangerScanTask(Context context, int timeout) {
        this.context = context;
        this.timeout = timeout;
        startSleepTimer(timeout);
    }
    /**
     * Written once by the timer thread and read by the scan loop. It is volatile so the loop sees
     * the change without other synchronization.
     */
    volatile boolean sleepFinished = false;

    private void startSleepTimer(final int timeout) {
        DebugLog.logDebug("demo","扫描危险应用总时间：" + timeout);
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(timeout);
                sleepFinished = true;
            }
        }).start();
    }

    /**
     * Blocks the calling thread. With a timeout of 5000 it sleeps 3000 ms and then has about 2000
     * ms before the flag stops the loop; with a timeout of 2000 or less it does not wait.
     */
    public List<AntiVirusEntry> scanDangerApps() {
        // 等待 timeout-2000 毫秒后再读取扫描结果
        SystemClock.sleep(Math.max(0, timeout-2000));
        List<AntiVirusEntry> dangerList = new ArrayList<>();
        // Copies the scanner's riskList, so the loop iterates a snapshot of references rather than
        // the live list.
        List<AntiVirusEntry> avList = new ArrayList<>(AvlVirusScanner.getInstance(context).riskList);
        // 忽略名单
        Set<String> ignoreList = BubbleSpUtils.loadStringSet(context, "SP_DANGER_APP_IGNORE_LIST");
        if(avList == null || avList.size()==0){
            return dangerList;
        }
        for (AntiVirusEntry entry : avList) {
            // Checked before each entry. Entries reached after the deadline are left out and the
            // partial list is returned.
            if(sleepFinished){
                return dangerList;
            }
            String packageName = entry.packageName;
            // 包名为空
            if(TextUtils.isEmpty(packageName)){
                DebugLog.logDebug("demo","扫描的应用 包名为空：");
                continue;
            }
            // 跳过自身
            if(packageName.equals(context.getPackageName())){
                DebugLog.logDebug("demo","跳过自身应用："+packageName);
                continue;
            }
            // 忽略名单
            if(ignoreList.contains(packageName)) {
                DebugLog.logDebug("demo","扫描的应用为忽略名单应用 "+packageName);
                continue;
            }
            // 白名单应用不进行危险扫描
            if(DangerRules.getWhiteList().contains(packageName)){
                DebugLog.logDebug("demo","扫描的应用为白名单应用 "+packageName);
                continue;
            }
            // 不可扫描的应用不加入结果
            if (!AppFilter.isScannable(context, packageName)) {
                continue;
            }
            // Writes the description into the entry object itself. That object is also held in the
            // scanner's riskList, because the snapshot copies only references.
            VirusEngine.fillVirusDescription(context, entry.filePath, entry);
            dangerList.add(entry);
        }
        return dangerList;
    }

}
