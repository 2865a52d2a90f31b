package com.welredor.android.event

import android.content.SharedPreferences

/**
 * Time of the newest event fetched from the server, per user, so the next fetch asks only for
 * newer ones.
 */
internal class LatestEventTimeRepository(private val prefs: SharedPreferences) {
    fun setLatestEventTime(userId: String, time: Long?) {
        prefs.edit().apply { if (time == null) remove(key(userId)) else putLong(key(userId), time) }.apply()
    }

    fun latestEventTime(userId: String): Long? =
        if (prefs.contains(key(userId))) prefs.getLong(key(userId), 0) else null

    private fun key(userId: String) = "latest_event_time_$userId"
}
