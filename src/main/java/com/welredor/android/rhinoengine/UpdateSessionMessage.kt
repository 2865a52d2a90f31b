package com.welredor.android.rhinoengine

/**
 * Lambda supplying a static log message
 *  - message: "JAVASCRIPT: updateSession"
 */
internal object UpdateSessionMessage : () -> String {
    /**
     * Fixed text, so repeated invocation never builds a new string.
     */
    override fun invoke(): String = "JAVASCRIPT: updateSession"
}
