package com.welredor.android.engine

import android.content.SharedPreferences
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * The stored engine script first (if any), then the one fetched from the API when it differs; the
 * fetched script is stored. A fetch failing for lack of network is retried once connected.
 */
internal class ScriptProviderImpl(
    api: ScriptApi,
    private val prefs: SharedPreferences,
    networkErrorHandler: NetworkErrorHandler
) : ScriptProvider {
    private val script: Observable<String> = Observable.concat(
        Maybe.fromCallable<String> { prefs.getString(KEY, null) }.toObservable(),
        api.script().map { it.string() }
            .compose(networkErrorHandler.retryWhenConnected())
            .doOnSuccess { prefs.edit().putString(KEY, it).apply() }
            .toObservable()
            .onErrorResumeNext(Observable.empty())
    ).distinctUntilChanged().replay().autoConnect()

    override fun getScript(): Observable<String> = script

    private companion object {
        const val KEY = "engine_script"
    }
}
