/*
 * Builds the list of flagged installed apps for a virus scan lasting about scanDuration
 * milliseconds. The constructor starts a timer thread that sets timedOut once scanDuration has
 * passed. scanApps sleeps until about two seconds before that, copies the current detection list
 * from AvlVirusScanner, and keeps entries that are installed and not this app, ignored or
 * whitelisted. The loop stops early once timedOut is set.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>扫描病毒</p>
 */
public class VirusScanner {
    private Context context;

    /**
     * Milliseconds, as passed to SystemClock.sleep.
     */
    private int scanDuration;
    boolean ready = false;
    boolean paused = false;
    /**
     * 扫描总时间到达后置为 true，扫描随即结束
     */
    volatile boolean timedOut = false;
    public VirusScanner(Context context, int scanDuration) {
        this.context = context;
        this.scanDuration = scanDuration;
        startTimer(scanDuration);
    }

    /**
     * One-shot thread started per instance; it cannot be stopped once started.
     */
    private void startTimer(final int duration) {
        DebugLog.logDebug("demo","扫描病毒总时间："+duration+"");

        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(duration);
                timedOut = true;
            }
        }).start();
    }

    public List<AntiVirusEntry> scanApps(){
        // Waits scanDuration minus 2000 ms before the real work, so the loop has roughly two
        // seconds before timedOut flips. A scanDuration under 2000 does not wait.
        SystemClock.sleep( Math.max(0, scanDuration-2000) );

        List<AntiVirusEntry> retList=new ArrayList<>();


        AvlVirusScanner scanner = AvlVirusScanner.getInstance(context);

        // Copied so that changes to the scanner's list during the loop do not affect this
        // iteration.
        List<AntiVirusEntry> virusList = new ArrayList<>(scanner.virusList);

        // Package names the user chose to ignore, read from preferences under this key.
        Set<String> ignoreAppsList= BubbleSpUtils.loadStringSet(context,"SP_VIRUS_APP_IGNORE_LIST");
        if( virusList==null || virusList.size()==0 ){
            return retList;
        }
        boolean isInstalled =false;
        for ( AntiVirusEntry scanItem: virusList ){
            // timedOut is written by the timer thread; volatile makes the change seen here.
            if(timedOut){
                break;
            }
            String pkgName = scanItem.packageName;
            String logMsg ="";
            // Skipped entries are only logged; installed entries are kept and continue past the
            // logging line.
            if(TextUtils.isEmpty(pkgName)){
                logMsg="扫描的应用 包名为空：";
            }else if (pkgName.equals(context.getPackageName())){
                logMsg="跳过自身应用："+pkgName;
            }else if(ignoreAppsList.contains(pkgName) ){
                logMsg="扫描的应用为忽略名单应用 "+pkgName;
            }else if(DangerRules.getWhiteList().contains(pkgName) ){
                logMsg="扫描的应用为白名单应用 "+pkgName;
            }else{

                isInstalled = AppFilter.isInstalled(context,pkgName);
                if( isInstalled ){
                    retList.add(scanItem);
                }
                // Uninstalled packages are dropped without a log line.
                continue;
            }
            DebugLog.logDebug("demo",logMsg);

        }

        return retList;
    }
}
