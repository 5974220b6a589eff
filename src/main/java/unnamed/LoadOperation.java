package unnamed;

/**
 * A load that can be cancelled before it completes.
 */
class LoadOperation {
    /**
     * volatile, so a cancel set on one thread is seen by the loading thread.
     */
    volatile boolean cancelled;
}
