package com.sollario.reader_sdk.util;

public class Consts {
    /** Debug logging of the reader; null until set from resources or config. */
    public static Boolean isDebug;
    /** Time in ms before another action may run after one has started. */
    public static final long ACTION_DELAY = 500;
}
