package com.sollario.reader_sdk.component.object.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sollario.reader_sdk.component.object.db.dao.EditionDao;

/**
 * The download records of editions (table DownloadEntry).
 */
public abstract class EditionDatabase extends RoomDatabase {
    private static final String DB_NAME = "editionDatabase.db";

    public abstract EditionDao editionDao();

    public static EditionDatabase create(Context context) {
        return Room.databaseBuilder(context, EditionDatabase.class, DB_NAME).build();
    }
}
