/*
 * Works out once, when the provider is built, whether the app runs on FIRE_TV, ANDROID_TV or plain
 * ANDROID. The result is kept in platform and not computed again.
 */
@file:JvmName("PlatformProviderKt")

package com.welredor.android.context

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

private const val AMAZON_FIRE_TV_MODEL = "AFT"

private const val AMAZON_FIRE_TV_FEATURE = "amazon.hardware.fire_tv"

internal class PlatformProviderImpl(
    val context: Context
) : PlatformProvider {

    /**
     * The result is fixed at construction, so a later change of UI mode does not update it.
     */
    override val platform: Platform = run {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // The checks run in order, so a device whose model contains the constant, or that has the
        // feature, is FIRE_TV even when its UI mode is television. For example, a television-mode
        // device without either match is ANDROID_TV.
        when {
            Build.MODEL.contains(AMAZON_FIRE_TV_MODEL) || context.packageManager.hasSystemFeature(AMAZON_FIRE_TV_FEATURE) -> Platform.FIRE_TV
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> Platform.ANDROID_TV
            else -> Platform.ANDROID
        }
    }
}
