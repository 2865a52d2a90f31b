package com.welredor.android.identify.db

import android.content.ContentValues
import android.database.Cursor
import androidx.room.RoomDatabase
import com.welredor.android.common.db.boolean
import com.welredor.android.common.db.observe
import com.welredor.android.common.db.queryList
import com.welredor.android.common.db.string
import com.welredor.android.common.db.stringOrNull
import com.welredor.android.common.db.upsert
import com.welredor.android.common.db.write
import com.welredor.android.identify.db.model.AliasEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Flowable

/** Room implementation of AliasDao over the aliases table (properties as a JSON object). */
internal class AliasDao_Impl(private val db: RoomDatabase) : AliasDao() {
    private val propertiesAdapter = Moshi.Builder().build()
        .adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))

    override fun insertAliases(vararg aliases: AliasEntity) {
        db.write { d ->
            aliases.forEach { a ->
                d.upsert("aliases", ContentValues().apply {
                    put("tag", a.tag)
                    put("identity", a.identity)
                    put("welredor_id", a.welredorId)
                    put("properties", propertiesAdapter.toJson(a.properties))
                    put("published", a.published)
                })
            }
        }
    }

    override fun aliases(): Flowable<List<AliasEntity>> = db.observe("aliases") {
        db.queryList("SELECT * FROM aliases ORDER BY tag", arrayOf(), ::row)
    }

    override fun stalePropertyAliases(): Flowable<List<AliasEntity>> = db.observe("aliases") {
        db.queryList("SELECT * FROM aliases WHERE published = 1", arrayOf(), ::row)
    }

    private fun row(c: Cursor) = AliasEntity(
        tag = c.string("tag"),
        identity = c.stringOrNull("identity"),
        welredorId = c.string("welredor_id"),
        properties = propertiesAdapter.fromJson(c.string("properties")) ?: emptyMap(),
        published = c.boolean("published")
    )
}
