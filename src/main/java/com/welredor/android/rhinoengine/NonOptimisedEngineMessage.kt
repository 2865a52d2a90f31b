package com.welredor.android.rhinoengine

/**
 * Lambda supplying a static log message
 *  - message: "Using non-optimised engine"
 */
internal object NonOptimisedEngineMessage : () -> String {
    /**
     * Returns the same literal on every call; one shared object serves all callers.
     */
    override fun invoke(): String = "Using non-optimised engine"
}
