package com.lorvemex.sdk.bridge

/**
 * Task names for hook errors: 1 is installing the WebView hook, 2 is checking or removing it.
 */
internal object ErrorCodes {
    fun code(task: Int): String = "WVH%02d".format(task)
}
