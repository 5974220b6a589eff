package com.google.android.aio.common.thrift;

/**
 * Failure while reading, writing or converting a config struct.
 */
public class TException extends Exception {
    public TException(String message) {
        super(message);
    }

    public TException(Exception cause) {
        super(cause);
    }
}
