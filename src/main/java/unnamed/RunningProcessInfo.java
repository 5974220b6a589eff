package unnamed;

/**
 * A running (or listed) process: its name, ids and whether it is in the foreground.
 */
public class RunningProcessInfo {
    public String processName;
    public String packageName;
    public int pid;
    public int uid;
    public boolean foreground;

    public RunningProcessInfo(String processName, int pid, int uid, boolean foreground) {
        this.processName = processName;
        // packageName is set to the process name, so a secondary process keeps its ":" suffix
        // here.
        this.packageName = processName;
        this.pid = pid;
        this.uid = uid;
        this.foreground = foreground;
    }
}
