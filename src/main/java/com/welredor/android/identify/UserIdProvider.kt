package com.welredor.android.identify

import android.content.SharedPreferences
import io.reactivex.Observable
import java.util.UUID

/**
 * The anonymous Welredor user id: made once, then kept in the SDK's preferences.
 */
internal class UserIdProvider(private val prefs: SharedPreferences) {
    private val userId: String by lazy {
        prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }
    }

    fun userIdObservable(): Observable<String> = Observable.fromCallable { userId }

    private companion object {
        const val KEY = "welredor_user_id"
    }
}
