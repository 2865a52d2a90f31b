/*
 * Holds one sampling result and one integration sample as a single value.
 */
package com.lorvemex.sdk.bridge

internal class SampleConfig(
    val sampleForSampling: SamplingResult,
    val sampleForIntegration: IntegrationSample
)
