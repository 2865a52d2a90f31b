/*
 * Swaps a WebView method for the one on WebViewRuntimeHook through Runtime.swizzle and reports the
 * outcome as a result plus a SwizzleInfo. The SwizzleInfo returned by install is the handle for
 * every later call. verifyInstall reads it to tell an active hook from one never made or since
 * reverted, and uninstall verifies it and then reverts it.
 */
package com.lorvemex.sdk.bridge

import android.webkit.WebView
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Nothing
import com.lorvemex.sdk.Result
import com.lorvemex.sdk.Runtime

object WebViewHooks {

    fun install(): HookResult {

        // Both signatures name five String parameters, the same shape on the WebView side and on
        // the hook side.
        val oldLoadUrlSignature = Runtime.MethodSignature(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java
        )

        val newLoadUrlSignature = Runtime.MethodSignature(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java
        )

        val swizzleResult = Runtime.swizzle(
            oldSignature = oldLoadUrlSignature,
            methodClass = WebView::class.java,
            newSignature = newLoadUrlSignature,
            hookClass = WebViewRuntimeHook::class.java
        )
        // Only Hooked succeeds. Every branch keeps the SwizzleInfo, so a failed attempt can still
        // be verified or reverted, and all install errors use code 1.
        return when (swizzleResult) {
            is Runtime.SwizzleResult.OldMethodMissing -> HookResult(
                Result.Failure(LorvemexError.HookError0(ErrorCodes.code(1), swizzleResult.methodSignature.name)),
                SwizzleInfo(swizzleResult)
            )
            is Runtime.SwizzleResult.NewMethodMissing -> HookResult(
                Result.Failure(LorvemexError.HookError1(ErrorCodes.code(1), swizzleResult.methodSignature.name)),
                SwizzleInfo(swizzleResult)
            )
            is Runtime.SwizzleResult.Hooked -> HookResult(Result.Success(Nothing), SwizzleInfo(swizzleResult))
            is Runtime.SwizzleResult.HookFailed -> HookResult(Result.Failure(LorvemexError.HookError4(ErrorCodes.code(1))), SwizzleInfo(swizzleResult))
        }

    }

    fun verifyInstall(installed: SwizzleInfo): Result<Nothing, LorvemexError> {
        val target = installed.swizzleResult
        // Only reads the state; uninstall is what reverts the hook.
        val state = when {
            // An active status wins whatever the original result was. A Hooked result that is no
            // longer active means the hook was reverted, and anything else means the original
            // method still runs. Verification errors use code 2.
            installed.status is Runtime.HooksStatus.Active -> SwizzleCode.Swizzled
            target is Runtime.SwizzleResult.Hooked -> SwizzleCode.Revert
            else -> SwizzleCode.OriginalCode
        }
        return when (state) {
            SwizzleCode.Unknown -> Result.Failure(LorvemexError.HookError6(ErrorCodes.code(2)))
            SwizzleCode.Swizzled -> Result.Success(Nothing)
            SwizzleCode.OriginalCode -> Result.Failure(LorvemexError.HookError7(ErrorCodes.code(2)))
            SwizzleCode.Revert -> Result.Failure(LorvemexError.HookError8(ErrorCodes.code(2)))
        }
    }

    /**
     * Reverting the hook reports the state it was found in, so removal succeeds exactly when
     * verifyInstall would (the hook was still swizzled).
     */
    fun uninstall(installed: SwizzleInfo): Result<Nothing, LorvemexError> =
        verifyInstall(installed).also { Runtime.revertSwizzle(installed.swizzleResult) }

    class HookResult(
        val result: Result<Nothing, LorvemexError>,
        val swizzleInfo: SwizzleInfo
    )

}
