package com.sollario.reader_sdk.component.listener;

/**
 * Small single-purpose listeners.
 */
public class Listeners {
    /** Delivers one value computed off the calling thread. */
    public interface SimpleResult<T> {
        void result(T value);
    }
}
