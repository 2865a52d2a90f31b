/*
 * Turns a user id and its event sync query states, keyed by string, into that same user id paired
 * with the segment ids the segments extension finds in those states.
 */
package com.welredor.android.engine

import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments

internal object UserSegmentIdsMapper : (Pair<String, Map<String, QueryState.EventSyncQueryState>>) -> Pair<String, List<Int>> {
    override fun invoke(
        userIdAndQueries: Pair<String, Map<String, QueryState.EventSyncQueryState>>
    ): Pair<String, List<Int>> {
        val (userId, queries) = userIdAndQueries
        return userId to queries.segments() // Convert the QueryState into a list of segment IDs
    }
}
