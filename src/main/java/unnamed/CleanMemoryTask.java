/*
 * Kills the background processes of checked memory entries while reporting bytes freed against a
 * precomputed total. It then clears the list and reports CLEAN_MEMORY. Size accounting follows
 * CleanJunkTask: cur starts at the checked total and drops by each entry's size as it is handled.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.JunkType;

import java.util.Iterator;
import java.util.List;

public class CleanMemoryTask extends CallbackTask {
    /**
     * Stays null if the service lookup throws; killProcess then catches the resulting exception.
     */
    ActivityManager activityManager = null;
    private Context appContext;
    private List<BaseJunkInfo> junks;
    PackageManager packageManager = null;

    public CleanMemoryTask(List<BaseJunkInfo> junks, ProgressListener listener, Context context) {
        super(listener, context);
        this.junks = junks;
        this.appContext = context.getApplicationContext();
        try {
            this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            this.packageManager = context.getApplicationContext().getPackageManager();
        } catch (Exception e) {
        }
    }

    protected Void cleanMemory(Void... params) {
        // Example: checked entries of 40 and 60 give a target of 100, reported before any kill.
        long target = 0;
        for (BaseJunkInfo junkInfo : this.junks) {
            if(junkInfo.isChecked()){
                target+= junkInfo.getSize();
            }
        }
        long cur = target;
        reportSize(cur);
        Iterator<BaseJunkInfo> it = this.junks.iterator();
        while (it.hasNext()) {
            BaseJunkInfo next = it.next();
            if (isCancelled()) {
                break;
            }
            // As in CleanJunkTask, only checked entries are killed and subtracted.
            if (next.isChecked()) {
                cur -= next.getSize();
                killProcess(next.getProcessName());
                reportProgress(JunkType.CLEAN_MEMORY, target, cur);
            }
        }
        // Cleared even after cancellation; the stage report that follows is ignored once the task
        // is cancelled.
        this.junks.clear();
        DebugLog.logDebug("GGGGG","FINISH");
        reportStage(JunkType.CLEAN_MEMORY);
        return null;
    }

    /**
     * Strips a sub-process suffix before killing, so "app.pkg:remote" becomes "app.pkg".
     * killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and affects only
     * background processes. Any exception is printed.
     */
    public void killProcess(String packageName) {
        try {
            if (packageName.indexOf(":") != -1) {
                packageName = packageName.split(":")[0];
            }
            this.activityManager.killBackgroundProcesses(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return cleanMemory(( Void[]) params);
    }
}
