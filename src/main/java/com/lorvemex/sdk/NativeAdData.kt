package com.lorvemex.sdk

import kotlinx.serialization.Serializable

/**
 * Represents data from a Native advertisement.
 *
 * @property body The body text of the advertisement. Could be null if not provided.
 * @property header The header text of the advertisement. Could be null if not provided.
 * @property ctaText The call-to-action text of the advertisement. Could be null if not provided.
 * @property advertiser The sponsor of the advertisement. Could be null if not provided.
 * @property images A list of images associated with the advertisement. Could be null if not provided.
 * */
@Serializable
class NativeAdData internal constructor(val body: String?,
                                        val header: String?,
                                        val ctaText: String?,
                                        val advertiser: String?,
                                        val images: List<String>?)
