package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Completion
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Nothing
import com.lorvemex.sdk.Result
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

// Counts pending operations and reports once, when none is left, with the first error seen.
internal class OperationTracker(
    private val onUninstallHooksResult: UninstallHooksCallback,
    private val onInstallHooksResult: InstallHooksCallback,
    private val onRemoveIntegrationScriptResult: RemoveScriptCallback,
    private val onDownloadIntegrationScriptResult: DownloadScriptCallback,
    private val onStopUpdateTimerResult: StopTimerCallback,
    private val onStartUpdateTimerResult: StartTimerCallback,
    private val completion: Completion<Result<Nothing, LorvemexError>>?
) {

    /**
     * Reaches zero when every acquire has a matching release; completion fires only on that
     * transition.
     */
    private var pendingCount: Int = 0
    /**
     * Latches after the first dispatch so completion is delivered at most once.
     */
    private var isDone = false
    private val lock = ReentrantLock()
    /**
     * Only the first error is reported; later ones are kept but never surfaced.
     */
    private val errors = mutableListOf<LorvemexError>()

    /**
     * Call once per acquire, after the matching notify, so its error is already recorded.
     */
    fun release() {
        var dispatch: Boolean
        var result: Result<Nothing, LorvemexError>
        lock.withLock {
            pendingCount -= 1
            // Both release and completeIfIdle may see zero; the isDone check lets only one of them
            // dispatch.
            dispatch = pendingCount == 0 && !isDone
            isDone = isDone || dispatch

            if (errors.size > 0)
                result = Result.Failure(errors[0])
            else
                result = Result.Success(Nothing)
        }
        // Completion is posted to the main thread outside the lock, so its code never runs while
        // the lock is held.
        if (dispatch)
            completion?.let { MainThread.post { it.done(result) } }
    }

    fun acquire() {
        lock.withLock {
            pendingCount += 1
        }
    }

    /**
     * Covers the case where no operation was acquired: with a count of zero this dispatches
     * success at once.
     */
    fun completeIfIdle() {
        var dispatch: Boolean
        var result: Result<Nothing, LorvemexError>
        lock.withLock {
            dispatch = pendingCount == 0 && !isDone
            isDone = isDone || dispatch

            if (errors.size > 0)
                result = Result.Failure(errors[0])
            else
                result = Result.Success(Nothing)
        }
        if (dispatch)
            completion?.let { MainThread.post { it.done(result) } }
    }

    fun notifyInstallHooks(result: Result<WebViewHolder, LorvemexError>) {
        lock.withLock { if (result is Result.Failure) errors.add(result.error) }
        onInstallHooksResult.onResult(result)
    }

    fun notifyStartUpdateTimer(result: Result.Success<ScheduledExecutorService>) {
        // Success-only results add no error, so the lock here guards nothing.
        lock.withLock {}
        onStartUpdateTimerResult.onResult(result)
    }

    fun notifyUninstallHooks(result: Result<Nothing, LorvemexError>) {
        lock.withLock { if (result is Result.Failure) errors.add(result.error) }
        onUninstallHooksResult.onResult(result)
    }

    fun notifyRemoveIntegrationScript(result: Result.Success<Nothing>) {
        lock.withLock {}
        onRemoveIntegrationScriptResult.onResult(result)
    }

    fun notifyStopUpdateTimer(result: Result.Success<Nothing>) {
        lock.withLock {}
        onStopUpdateTimerResult.onResult(result)
    }

    fun notifyDownloadIntegrationScript(result: Result<ConfigTemplate, LorvemexError>) {
        lock.withLock { if (result is Result.Failure) errors.add(result.error) }
        onDownloadIntegrationScriptResult.onResult(result)
    }
}
