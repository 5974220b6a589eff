package unnamed;

/**
 * Stand-in for the ad SDK's load error with slot id and message (SDK not available).
 */
public class AdLoadError {
    private String slotId;
    private String message;

    public AdLoadError(String slotId, String message) {
        this.slotId = slotId;
        this.message = message;
    }
}
