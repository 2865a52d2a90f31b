package com.sollario.reader_sdk.component.object.db.dao;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Selections over one table from a map of column -> value: a value matches with "=", a Boolean
 * as 1/0, a list of values excludes them ("NOT IN"); null or empty map selects every row.
 * The generated subclasses run the queries.
 */
public abstract class BaseContentDao<T> implements BaseDao<T> {

    abstract String getTableName();

    abstract T get(SupportSQLiteQuery query);

    abstract List<T> getList(SupportSQLiteQuery query);

    abstract LiveData<T> getLive(SupportSQLiteQuery query);

    abstract LiveData<List<T>> getLiveList(SupportSQLiteQuery query);

    public abstract boolean delete(SupportSQLiteQuery query);

    public abstract boolean isBookmarkedQuery(SupportSQLiteQuery query);

    public void upsert(T item) {
        if (insert(item) == -1) {
            update(item);
        }
    }

    public T getSelection(Map<String, Object> properties) {
        return get(selection(properties, null));
    }

    public List<T> getListSelection(Map<String, Object> properties) {
        return getList(selection(properties, null));
    }

    public LiveData<T> getLiveSelection(Map<String, Object> properties) {
        return getLive(selection(properties, null));
    }

    public LiveData<List<T>> getLiveListSelection(Map<String, Object> properties, String orderBy) {
        return getLiveList(selection(properties, orderBy));
    }

    SupportSQLiteQuery selection(Map<String, Object> properties, String orderBy) {
        StringBuilder sql = new StringBuilder("SELECT * FROM `").append(getTableName()).append('`');
        List<Object> args = new ArrayList<>();
        if (properties != null && !properties.isEmpty()) {
            String join = " WHERE ";
            for (Map.Entry<String, Object> e : properties.entrySet()) {
                sql.append(join).append('`').append(e.getKey()).append('`');
                Object value = e.getValue();
                if (value instanceof List) {
                    List<?> values = (List<?>) value;
                    sql.append(" NOT IN (");
                    for (int i = 0; i < values.size(); i++) {
                        sql.append(i == 0 ? "?" : ",?");
                        args.add(values.get(i));
                    }
                    sql.append(')');
                } else {
                    sql.append(" = ?");
                    args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
                }
                join = " AND ";
            }
        }
        if (orderBy != null) sql.append(" ORDER BY `").append(orderBy).append('`');
        return new SimpleSQLiteQuery(sql.toString(), args.toArray());
    }
}
