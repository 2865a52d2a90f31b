package com.welredor.android.identity

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Supplies the app's identity for the user under one tag.
 */
abstract class AliasProvider(val tag: String) {
    private val identitySubject = BehaviorSubject.create<String>()

    /** The latest identity set, then each new one. */
    val identity: Observable<String> = identitySubject.distinctUntilChanged()

    protected fun setAlias(identity: String) = identitySubject.onNext(identity)
}
