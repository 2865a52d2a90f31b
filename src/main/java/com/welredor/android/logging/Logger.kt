package com.welredor.android.logging

import android.util.Log

/**
 * SDK logging; messages are built only when the level is enabled.
 */
class Logger(private val tag: String = "Welredor", private val minLevel: Int = Log.DEBUG) {
    fun v(message: () -> String) = log(Log.VERBOSE, null, message)
    fun d(message: () -> String) = log(Log.DEBUG, null, message)
    fun e(throwable: Throwable?, message: () -> String) = log(Log.ERROR, throwable, message)

    private fun log(level: Int, throwable: Throwable?, message: () -> String) {
        if (level < minLevel) return
        Log.println(level, tag, message() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}
