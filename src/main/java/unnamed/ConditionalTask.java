package unnamed;

/**
 * Completion callback that runs its action on the main thread unless the operation was cancelled
 * first.
 */
final class ConditionalTask implements CompletionCallback {
    private final LoadOperation operation;
    private final Runnable action;

    ConditionalTask(LoadOperation operation, Runnable action) {
        this.operation = operation;
        this.action = action;
    }

    @Override
    public final void onComplete() {
        // Cancellation is checked when completion fires; a cancel after this check does not stop
        // the posted action.
        // only run the action while the operation has not been cancelled
        if (!operation.cancelled) {
            ThreadUtils.runOnMainThread(action);
        }
    }
}
