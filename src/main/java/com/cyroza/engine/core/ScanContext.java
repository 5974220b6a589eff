package com.cyroza.engine.core;

import android.content.Context;

/**
 * What a check runs in: gives the engine the caller's Context.
 */
public interface ScanContext {
    /**
     * The Context a check runs with, supplied by the caller.
     */
    Context getContext();
}
