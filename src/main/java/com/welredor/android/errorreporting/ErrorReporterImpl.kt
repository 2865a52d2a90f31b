/*
 * Saves app errors to a local database under a per-period quota, attaching the user id, device,
 * app, user agent and script-header details. report skips HTTP exceptions and uses a flag to block
 * re-entrant calls. It then zips the first user id, configuration and script header into one
 * Single. Those values drive a count of errors since the window start, an insert when under quota,
 * and a call to dropErrors. The pipeline runs asynchronously through subscribeBy, and its failures
 * are only logged.
 */
package com.welredor.android.errorreporting

import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.UserAgentProvider
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.errorreporting.db.ErrorDao
import com.welredor.android.errorreporting.db.model.ErrorEntity
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.logging.Logger
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

internal class ErrorReporterImpl(
    private val configProvider: ConfigProvider,
    private val scriptProvider: ScriptProvider,
    private val dao: ErrorDao,
    private val userIdProvider: UserIdProvider,
    private val userAgentProvider: UserAgentProvider,
    private val manufacturer: String,
    private val osVersion: String,
    private val appId: String,
    private val appVersion: String,
    private val logger: Logger,
    private val currentTimeFunc: () -> Long
) : ErrorReporter {

    /**
     * Set while report builds and subscribes the pipeline, so a nested report call during that
     * span hits the loop check; finally clears it once subscribe returns.
     */
    private val reportingError = AtomicBoolean()

    /**
     * The JVM monitor is re-entrant, so a nested call on the same thread still reaches the loop
     * check while other threads wait.
     */
    @Synchronized
    override fun report(message: String, throwable: Throwable?) {
        // Ignore if it's a HttpException
        if (throwable is HttpException) {
            return
        }

        // Check for loops
        if (reportingError.get()) {
            // Report the error client side, but don't report to the backend
            logger.e(IllegalStateException("Loop detected"), { "Cycle detected when reporting error" })
            return
        }

        try {
            // Set the loop detector
            reportingError.set(true)

            val userIdSingle = userIdProvider.userIdObservable()
                .firstOrError()

            val configurationSingle = configProvider.getConfiguration()
                .firstOrError()

            val scriptHeaderSingle = scriptProvider.getScript()
                .firstOrError()
                .map {
                    SCRIPT_HEADER_REGEX.matchEntire(it)
                        .toOption()
                        .map { match -> match.groupValues.last().take(MAX_EXTRACTED_HEADER_SIZE) }
                        .getOrElse { "" }
                }
                .onErrorReturn { "" }

            Singles
                .zip(userIdSingle, configurationSingle, scriptHeaderSingle) { userId, configuration, script -> Triple(userId, configuration, script) }
                .flatMapCompletable { (userId, configuration, script) ->
                    val quotaLimit = configuration.errorQuotaLimit

                    // The 1000L keeps the multiplication in Long; e.g. a 3600 s period at now =
                    // 10,000,000 ms gives a window start of 6,400,000 ms.
                    val countSince = Date(currentTimeFunc() - configuration.errorQuotaPeriodInSeconds * 1000L)

                    dao
                        .countErrors(countSince)
                        .firstOrError()
                        .doOnSuccess { count ->
                            if (count < quotaLimit) {
                                // Reached only below quota, e.g. a limit of 10 with 10 errors
                                // already in the window skips the insert.
                                val now = Date(currentTimeFunc())
                                val details = message.take(MAX_SIZE)

                                val stacktrace = throwable?.let(this::stackTraceOf)

                                val ua = userAgentProvider.getUserAgent()
                                val uaApp = "$appId ($appVersion)"
                                val uaOs = "$manufacturer ($osVersion)"

                                // The app id/version goes in domain and the manufacturer/OS
                                // version in url.
                                dao.reportError(
                                    ErrorEntity(
                                        time = now,
                                        published = false,
                                        userId = userId,
                                        domain = uaApp,
                                        url = uaOs,
                                        errorMessage = details,
                                        referrer = "Android SDK v1.5.12 (37)",
                                        stackTrace = stacktrace,
                                        additionalDetails = script,
                                        userAgent = ua
                                    )
                                )
                            }

                            // Runs whether or not an error was inserted, using the same window
                            // start as the count.
                            dao.dropErrors(countSince)
                        }.ignoreElement()
                }
                .subscribeBy(
                    onError = {
                        logger.e(it, { "Could not report error" })
                    },
                    onComplete = {}
                )

        } catch (e: Throwable) {
            // Catches only failures while building or subscribing; errors inside the asynchronous
            // pipeline go to onError above.
            logger.e(e, { "Unhandled exception starting reporting error" })
        } finally {
            reportingError.set(false)
        }
    }

    /**
     * Renders the full printed trace, including causes, into one string.
     */
    private fun stackTraceOf(throwable: Throwable): String {
        val baos = ByteArrayOutputStream()
        val ps = PrintStream(baos)
        throwable.printStackTrace(ps)
        return baos.toString("UTF-8")
    }

    companion object {
        private val SCRIPT_HEADER_REGEX = Regex("""/\*\! (.*) \*/.*""", RegexOption.DOT_MATCHES_ALL)
        const val MAX_EXTRACTED_HEADER_SIZE = 100
        /**
         * take counts characters, not bytes.
         */
        private const val MAX_SIZE = 10 * 1024 // 10KB
    }
}
