/*
 * Room row for one stored error in the errors table, with a published flag and optional request
 * context such as user, domain, URL and referrer.
 */
package com.welredor.android.errorreporting.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Leaving id at 0 lets Room generate the key when the row is inserted.
 */
@Entity(tableName = "errors")
data class ErrorEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val time: Date,
    val published: Boolean,
    @ColumnInfo(name = "user_id")
    val userId: String?,
    val domain: String?,
    val url: String?,
    val referrer: String?,
    @ColumnInfo(name = "error_message")
    val errorMessage: String,
    @ColumnInfo(name = "stack_trace")
    val stackTrace: String?,
    @ColumnInfo(name = "additional_details")
    val additionalDetails: String?,
    @ColumnInfo(name = "user_agent")
    val userAgent: String
)
