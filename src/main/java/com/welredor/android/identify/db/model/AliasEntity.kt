package com.welredor.android.identify.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An identity the app gave the user under a tag, with properties to attach to the user.
 * published marks properties still waiting to be sent (see AliasDao.stalePropertyAliases).
 */
@Entity(tableName = "aliases")
data class AliasEntity(
    @PrimaryKey
    val tag: String,
    val identity: String?,
    @ColumnInfo(name = "welredor_id")
    val welredorId: String,
    val properties: Map<String, String>,
    val published: Boolean
)
