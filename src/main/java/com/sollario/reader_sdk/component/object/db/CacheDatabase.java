package com.sollario.reader_sdk.component.object.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sollario.reader_sdk.component.object.db.dao.CacheDao;

/**
 * The records of cached downloads (table CachedObject).
 */
public abstract class CacheDatabase extends RoomDatabase {
    private static final String DB_NAME = "cacheDatabase.db";

    public abstract CacheDao cacheDao();

    public static CacheDatabase initDb(Context context) {
        return Room.databaseBuilder(context, CacheDatabase.class, DB_NAME).build();
    }
}
