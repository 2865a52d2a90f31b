package com.welredor.android.engine

import com.welredor.android.engine.model.QueryState
import io.reactivex.Observable

interface QueryStateProvider {
    /** The current user's id with the engine's query states. */
    val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>>
}
