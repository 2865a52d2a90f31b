package com.lorvemex.sdk.bridge

/**
 * What to do with one page: whether to report it as a sample and whether to scan it.
 */
internal class ScannableDecision(val sampling: SamplingResult, val scanning: ScanningResult)
