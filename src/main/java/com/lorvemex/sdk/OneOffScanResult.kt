/*
 * Serializable value holding one boolean flag, isPassed, and nothing else.
 */
package com.lorvemex.sdk

import kotlinx.serialization.Serializable

@Serializable
class OneOffScanResult(
	val isPassed: Boolean
)
