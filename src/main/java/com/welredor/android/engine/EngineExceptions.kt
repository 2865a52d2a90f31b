package com.welredor.android.engine

/** A script call that failed, with the script text that was run. */
class EngineExecutionThrowable(val script: String, cause: Throwable) :
    Exception("Engine failed running: ${script.take(200)}", cause)

/** The engine ran out of memory; the error is wrapped so it can be reported and recovered from. */
class WelredorOutOfMemoryException(cause: OutOfMemoryError) : RuntimeException(cause)
