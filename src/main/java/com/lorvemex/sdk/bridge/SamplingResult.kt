/*
 * Gives three outcomes of a sampling decision: sampled with its value, not sampled, or unsampled
 * through one shared instance.
 */
package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Sampled

internal sealed class SamplingResult {
    internal class SampledResult(val sampled: Sampled) : SamplingResult()
    internal object NotSampled : SamplingResult()
    internal class UnsampledResult : SamplingResult() {
        companion object {
            val instance = UnsampledResult()
        }
    }
}
