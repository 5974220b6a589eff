package unnamed;

/**
 * Told when a load operation has completed.
 */
interface CompletionCallback {
    /**
     * Carries no result or error; the callee must fetch any data itself.
     */
    void onComplete();
}
