package unnamed;

/**
 * Debug switch set by MyApplication.setLogEnabled.
 */
public class DebugConfig {
    /**
     * False until MyApplication.setLogEnabled sets it.
     */
    public static boolean enabled;
}
