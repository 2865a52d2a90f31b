package com.welredor.android.thirdparty

import com.welredor.android.common.NamedRepositoryAdapter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Third-party data: segment ids per data provider, as kept in the SDK's storage.
 */
internal class ThirdPartyDataProcessor(private val repository: NamedRepositoryAdapter<Map<String, List<String>>>) {
    private val subject = BehaviorSubject.create<Map<String, List<String>>>()

    fun thirdPartyDataObservable(): Observable<Map<String, List<String>>> = subject.distinctUntilChanged()

    /** Loads the stored data (none: empty) and completes. */
    fun process(): Completable = Completable.fromAction { subject.onNext(repository.get() ?: emptyMap()) }
}
