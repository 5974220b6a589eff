/*
 * Runnable that, when run, passes the StateUpdater's own config value back into its update method.
 */
package unnamed;

final class ActionRunnable implements Runnable {
    private final StateUpdater target;

    ActionRunnable(StateUpdater target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.update(target.config.value);
    }
}
