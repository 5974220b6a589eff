/*
 * Mutable holder for a count and two flags (enabled and active); setters store values as given
 * with no checks, and getters return the last value stored.
 */
package com.cyroza.engine.wifi;

public final class ScanState {

    private int count;

    private boolean enabled;

    private boolean active;

    public final void setCount(final int count) {
        this.count = count;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setActive(final boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }

    public final int getCount() {
        return count;
    }
}
