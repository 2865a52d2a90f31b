/*
 * Declares three private string constants naming video event types; they are visible only within
 * this file.
 */
package com.welredor.android.internal

private const val VIDEO_COMPLETION = "CTVVideoCompletion"
private const val VIDEO_VIEW = "CTVVideoview"
private const val VIDEO_ENGAGEMENT = "CTVVideoEngagement"
