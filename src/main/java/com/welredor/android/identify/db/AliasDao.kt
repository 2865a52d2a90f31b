package com.welredor.android.identify.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welredor.android.identify.db.model.AliasEntity
import io.reactivex.Flowable

@Dao
internal abstract class AliasDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAliases(vararg aliases: AliasEntity)

    @Query("SELECT * FROM aliases ORDER BY tag")
    abstract fun aliases(): Flowable<List<AliasEntity>>

    /** Aliases whose properties have not been sent yet. */
    @Query("SELECT * FROM aliases WHERE published = 1")
    abstract fun stalePropertyAliases(): Flowable<List<AliasEntity>>
}
