package com.sollario.httputils;

/**
 * Why a file download stopped.
 */
public class DownloaderException extends Exception {

    public enum ERROR {
        /** Cancelled by the app. */
        REQUEST_CANCELLED,
        /** No connection could be made in time. */
        REQUEST_TIMEOUT,
        /** Connected, but no data came in time. */
        REQUEST_TIMEOUT_SLOW,
        /** Data stopped coming part-way through. */
        REQUEST_TOO_SLOW,
        /** The server answered with an error status. */
        HTTP_ERROR,
        /** Reading or writing failed. */
        IO_ERROR
    }

    private final ERROR mError;
    private final Exception mInner;

    public DownloaderException(ERROR error) {
        this(error, null);
    }

    public DownloaderException(ERROR error, Exception inner) {
        super(error.name(), inner);
        mError = error;
        mInner = inner;
    }

    public ERROR error() { return mError; }

    public Exception innerException() { return mInner != null ? mInner : this; }
}
