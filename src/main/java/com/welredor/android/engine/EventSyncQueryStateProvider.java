package com.welredor.android.engine;

import com.welredor.android.engine.model.QueryState;

import java.util.Map;

import io.reactivex.Observable;
import kotlin.Pair;

/**
 * Query states of the event-sync engine, paired with the user id. A Java interface: Kotlin callers
 * read it as the property queryStatesObservable, RhinoEventSyncEngine implements the getter.
 */
public interface EventSyncQueryStateProvider {
    Observable<Pair<String, Map<String, QueryState.EventSyncQueryState>>> getQueryStatesObservable();
}
