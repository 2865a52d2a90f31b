package com.welredor.android.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welredor.android.errorreporting.db.ErrorDao
import com.welredor.android.errorreporting.db.model.ErrorEntity
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity

/**
 * The SDK's storage: tracked events, aliases and error reports. Its _Impl is written by hand.
 */
@Database(entities = [EventEntity::class, AliasEntity::class, ErrorEntity::class], version = 1, exportSchema = false)
internal abstract class WelredorDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun aliasDao(): AliasDao
    abstract fun errorDao(): ErrorDao
}
