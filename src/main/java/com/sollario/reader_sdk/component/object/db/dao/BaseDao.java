package com.sollario.reader_sdk.component.object.db.dao;

import java.util.List;

/**
 * Writes shared by the reader's DAOs. insert returns -1 when the row already exists.
 */
public interface BaseDao<T> {
    long insert(T item);

    long[] insert(List<T> items);

    void delete(T item);

    void delete(List<T> items);

    void update(T item);

    void update(List<T> items);
}
