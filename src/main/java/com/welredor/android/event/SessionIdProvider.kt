package com.welredor.android.event

import com.welredor.android.identify.UserIdProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

/**
 * The user id with the current session id. A session ends after [SESSION_TIMEOUT_MS] without
 * activity; the next activity starts a new one.
 */
internal class SessionIdProvider(
    private val userIdProvider: UserIdProvider,
    private val clock: () -> Long = System::currentTimeMillis
) {
    data class UserSession(val userId: String, val sessionId: String)

    private val sessionSubject = BehaviorSubject.createDefault(UUID.randomUUID().toString())
    private var lastActivity = clock()

    fun sessionIdObservable(): Observable<UserSession> =
        Observable.combineLatest(userIdProvider.userIdObservable(), sessionSubject.distinctUntilChanged()) { u, s -> UserSession(u, s) }

    /** Records activity now and returns the session it belongs to. */
    @Synchronized
    fun touch(): UserSession {
        val now = clock()
        if (now - lastActivity > SESSION_TIMEOUT_MS) sessionSubject.onNext(UUID.randomUUID().toString())
        lastActivity = now
        return sessionIdObservable().blockingFirst()
    }

    private companion object {
        const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L
    }
}
