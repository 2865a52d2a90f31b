/*
 * Ties the shared page-collection DAO logic to ReaderEdition rows; the only thing supplied here is
 * the table name returned by getTableName().
 */
package com.sollario.reader_sdk.component.object.db.dao;

import androidx.room.Dao;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;

@Dao
public abstract class ReaderEditionDao extends PageCollectionDao<ReaderEdition> {
    private static final String TAG = "PS_" + ReaderEditionDao.class.getSimpleName();

    @Override
    String getTableName() {
        return "ReaderEdition";
    }

}
