package com.lorvemex.sdk.bridge

/**
 * Only the first count arguments are used; if count exceeds the size, the copy is padded with
 * nulls.
 */
fun formatString(args: Array<Any?>, count: Int, format: String, expressionName: String): String =
    String.format(format, *args.copyOf(count))
