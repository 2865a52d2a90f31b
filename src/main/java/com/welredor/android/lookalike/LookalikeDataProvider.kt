package com.welredor.android.lookalike

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.engine.model.LookalikeData
import io.reactivex.Observable

/**
 * Lookalike models: the stored ones (none: empty) first, then those fetched from the API, which
 * are stored. A failed fetch keeps the stored ones.
 */
internal class LookalikeDataProvider(
    api: LookalikeApi,
    private val repository: NamedRepositoryAdapter<LookalikeData>
) {
    private val data: Observable<LookalikeData> = Observable.concat(
        Observable.fromCallable { repository.get() ?: LookalikeData() },
        api.lookalikes().doOnSuccess(repository::store).toObservable().onErrorResumeNext(Observable.empty())
    ).distinctUntilChanged().replay(1).autoConnect()

    fun lookalikeData(): Observable<LookalikeData> = data
}
