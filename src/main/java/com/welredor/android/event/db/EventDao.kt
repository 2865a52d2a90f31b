package com.welredor.android.event.db

import androidx.room.Dao
import androidx.room.Query
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
internal abstract class EventDao {
    /**
     * Inserts or replaces the events (one already published stays published), then keeps at most
     * [cacheSizeLimit] processed and published events per user (the newest).
     */
    abstract fun insertEvents(cacheSizeLimit: Int, vararg events: EventEntity)

    @Query("SELECT * FROM events WHERE user_id = :userId AND processed = 1 ORDER BY time")
    abstract fun processedEventsForUser(userId: String): Single<List<EventEntity>>

    @Query("SELECT * FROM events WHERE user_id = :userId AND processed = 0 ORDER BY time")
    abstract fun unprocessedEventsForUser(userId: String): Flowable<List<EventEntity>>

    @Query("SELECT * FROM events WHERE published = 0 ORDER BY time LIMIT :limit")
    abstract fun unpublishedEvents(limit: Int): Flowable<List<EventEntity>>

    @Query("UPDATE events SET processed = 1 WHERE id IN (:ids)")
    abstract fun setProcessed(ids: List<String>)

    @Query("UPDATE events SET published = 1 WHERE id IN (:ids)")
    abstract fun setPublished(ids: List<String>)
}
