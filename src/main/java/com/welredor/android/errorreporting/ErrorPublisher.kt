/*
 * Sends stored error reports to the error API while the device has a network connection. publish
 * watches connectivity, doPublishErrors reads unpublished rows from the DAO, and publishError
 * sends each row and marks it as reported. Rows stay unpublished after server errors or network
 * failures, so they are sent again the next time the DAO emits them.
 */
package com.welredor.android.errorreporting

import android.database.sqlite.SQLiteBlobTooBigException
import com.welredor.android.common.isClientError
import com.welredor.android.common.log
import com.welredor.android.errorreporting.api.ErrorApi
import com.welredor.android.errorreporting.api.model.ReportErrorBody
import com.welredor.android.errorreporting.db.ErrorDao
import com.welredor.android.errorreporting.db.model.ErrorEntity
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.HttpException

internal class ErrorPublisher(
    private val api: ErrorApi,
    private val dao: ErrorDao,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {
    /**
     * Any status other than NOT_CONNECTED counts as connected. With distinctUntilChanged, the
     * statuses CONNECTED, CONNECTED, NOT_CONNECTED give only true and then false, so work does not
     * restart. The false value makes switchMapCompletable cancel any publishing still in progress.
     */
    internal fun publish(): Completable {
        return networkConnectivityProvider.observable
            .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
            .distinctUntilChanged()
            .switchMapCompletable { isConnected ->
                when (isConnected) {
                    true -> doPublishErrors()
                    false -> Completable.never()
                }
            }
    }

    /**
     * The DAO emits lists of unpublished rows, and empty lists are skipped. Rows are sent at the
     * same time with no limit. A SQLiteBlobTooBigException clears every stored error and ends
     * quietly, while any other error is passed to the caller.
     */
    private fun doPublishErrors(): Completable {
        return dao.unpublishedErrors()
            .doOnError { e ->
                val shouldClearDatabase = e is SQLiteBlobTooBigException
                if (shouldClearDatabase) {
                    dao.deleteAllErrors()
                }
            }
            .onErrorResumeNext { e: Throwable ->
                // Oversized rows were cleared above, so that case ends quietly
                if (e is SQLiteBlobTooBigException) {
                    Flowable.empty()
                } else {
                    Flowable.error(e)
                }
            }
            .filter { it.isNotEmpty() }
            .log(logger, "Attempting to publish errors")
            .flatMapCompletable { events ->
                Observable.fromIterable(events)
                    .flatMapCompletable { publishError(it) }
            }
    }

    /**
     * The call becomes a Single so the retry transformer can wrap it, and then goes back to a
     * Completable. Success or a client error marks the row as reported. onErrorComplete hides
     * every failure, so one bad row cannot stop the others.
     */
    private fun publishError(error: ErrorEntity): Completable {
        return api
            .reportError(error.toReportErrorBody())
            .toSingleDefault(true)
            .compose(networkErrorHandler.retryWhenConnected())
            .ignoreElement()
            .doOnError { e ->
                if (e is HttpException && e.code().isClientError) {
                    dao.setReported(error.id)
                }
            }
            .doOnComplete {
                dao.setReported(error.id)
            }
            .onErrorComplete()
    }

    /**
     * Copies the fields into the request body; the row id is not sent.
     */
    private fun ErrorEntity.toReportErrorBody(): ReportErrorBody =
        ReportErrorBody(
            userId = userId,
            domain = domain,
            url = url,
            referrer = referrer,
            errorMessage = errorMessage,
            stackTrace = stackTrace,
            additionalDetails = additionalDetails,
            userAgent = userAgent
        )
}
