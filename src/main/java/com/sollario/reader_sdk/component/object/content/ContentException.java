package com.sollario.reader_sdk.component.object.content;

/**
 * A failure while loading, parsing or storing reader content: why (Reason), where (source) and the
 * exception that caused it, if any.
 */
public class ContentException extends Exception {

    public enum Reason {
        UNKNOWN, EXCEPTION, CANCELLED, TIMEOUT, CONNECTION_ERROR, INVALID_URL, INVALID_REQUEST,
        FAILED_DUPLICATE_REQUESTS, FILE_NOT_FOUND, CACHE_ERROR, MISSING_CACHE, ZIP_ERROR, PARSE_FAILED,
        DECRYPTION_FAILED, CONFIG_INCOMPLETE, INVALID_PUBLICATION, INVALID_EDITION, INVALID_PAGES,
        INVALID_ARTICLES, INVALID_IMAGE, CANT_RECOVER
    }

    private Reason mReason;
    private String mSource;
    private Exception mInternalException;

    public ContentException(Reason reason) {
        this(reason, null, (String) null);
    }

    public ContentException(Reason reason, String source) {
        this(reason, null, source);
    }

    public ContentException(Reason reason, String message, String source) {
        super(message != null ? message : String.valueOf(reason));
        mReason = reason;
        mSource = source;
    }

    public ContentException(Reason reason, String source, Exception internalException) {
        super(internalException != null && internalException.getMessage() != null ? internalException.getMessage() : String.valueOf(reason), internalException);
        mReason = reason;
        mSource = source;
        mInternalException = internalException;
    }

    public Reason getReason() { return mReason; }

    public void setReason(Reason reason) { mReason = reason; }

    public String getSource() { return mSource; }

    public Exception getInternalException() { return mInternalException; }

    public void setInternalException(Exception internalException) {
        mInternalException = internalException;
        if (internalException != null && getCause() == null) initCause(internalException);
    }
}
