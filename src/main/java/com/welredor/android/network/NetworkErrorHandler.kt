package com.welredor.android.network

import io.reactivex.SingleTransformer
import java.io.IOException

/**
 * Network failures (IOException) are retried once the device connects again after being offline;
 * other errors pass through.
 */
internal class NetworkErrorHandler(private val networkConnectivityProvider: NetworkConnectivityProvider) {
    fun <T> retryWhenConnected(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.retryWhen { errors ->
            errors.concatMap { e ->
                if (e !is IOException) {
                    io.reactivex.Flowable.error<Any>(e)
                } else {
                    networkConnectivityProvider.observable
                        .skipWhile { it == NetworkConnectivityProvider.Status.CONNECTED }
                        .filter { it == NetworkConnectivityProvider.Status.CONNECTED }
                        .take(1)
                        .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                }
            }
        }
    }
}
