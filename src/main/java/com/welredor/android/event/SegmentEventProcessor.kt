package com.welredor.android.event

import com.welredor.android.engine.QueryStateProvider
import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.mapToEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The user's first-party segments: from the stored query states, the segment events recorded
 * earlier ([SEGMENTS_EVENT]) and then the engine's live query states.
 */
internal class SegmentEventProcessor {
    private val subject = BehaviorSubject.create<Pair<String, Set<String>>>()

    fun initialiseWithUser(userId: String, queryStates: Map<String, QueryState>) {
        subject.onNext(userId to queryStates.segments().map(Int::toString).toSet())
    }

    /** Adds the segments of the user's latest segment event. */
    fun processEvents(userId: String, events: Sequence<EventEntity>) {
        val last = events.lastOrNull { it.userId == userId && it.name == SEGMENTS_EVENT } ?: return
        val recorded = (last.mapToEvent().properties[SEGMENTS_PROPERTY] as? List<*>).orEmpty()
            .map { if (it is Number) it.toInt().toString() else it.toString() }
        val current = subject.value?.takeIf { it.first == userId }?.second.orEmpty()
        subject.onNext(userId to current + recorded)
    }

    fun segmentStateObservable(): Observable<Pair<String, Set<String>>> = subject.distinctUntilChanged()

    fun process(queryStateProvider: QueryStateProvider): Completable =
        queryStateProvider.queryStatesObservable
            .doOnNext { (userId, states) -> subject.onNext(userId to states.segments().map(Int::toString).toSet()) }
            .ignoreElements()

    companion object {
        const val SEGMENTS_EVENT = "welredor_segments"
        const val SEGMENTS_PROPERTY = "segments"
    }
}
