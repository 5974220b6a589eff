package unnamed;

/**
 * Takes a config value into its state; config holds the current value.
 */
abstract class StateUpdater {
    static class Config {
        /**
         * volatile, so a value written on one thread is seen by readers on another.
         */
        volatile Object value;
    }

    final Config config = new Config();

    abstract void update(Object value);
}
