package com.welredor.android.errorreporting

interface ErrorReporter {
    /** Stores the error for sending to the error API. */
    fun report(message: String, throwable: Throwable? = null)
}
