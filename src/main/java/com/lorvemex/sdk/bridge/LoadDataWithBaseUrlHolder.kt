package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Runtime

/**
 * Wraps the swizzle result for the loadDataWithBaseURL hook.
 */
internal class LoadDataWithBaseUrlHolder(
    val loadDataWithBaseURL: Runtime.SwizzleResult
)
