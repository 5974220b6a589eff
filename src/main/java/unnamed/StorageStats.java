/*
 * Holds a total byte count and a used byte count as plain public fields.
 */
package unnamed;

public class StorageStats {
    public long totalBytes;
    public long usedBytes;
}
