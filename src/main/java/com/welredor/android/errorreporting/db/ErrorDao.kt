package com.welredor.android.errorreporting.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.welredor.android.errorreporting.db.model.ErrorEntity
import io.reactivex.Flowable
import java.util.Date

@Dao
internal abstract class ErrorDao {
    @Insert
    abstract fun reportError(error: ErrorEntity)

    /** Errors not yet sent, oldest first; emits again whenever the table changes. */
    @Query("SELECT * FROM errors WHERE published = 0 ORDER BY time")
    abstract fun unpublishedErrors(): Flowable<List<ErrorEntity>>

    @Query("UPDATE errors SET published = 1 WHERE id = :id")
    abstract fun setReported(id: Long)

    @Query("SELECT COUNT(*) FROM errors WHERE time >= :since")
    abstract fun countErrors(since: Date): Flowable<Int>

    /** Drops the published errors older than [before]. */
    @Query("DELETE FROM errors WHERE time < :before AND published = 1")
    abstract fun dropErrors(before: Date)

    @Query("DELETE FROM errors")
    abstract fun deleteAllErrors()
}
