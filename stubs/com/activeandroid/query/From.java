// Stand-in for ActiveAndroid's From: builds the SQL of a Select or Delete, with the where values
// bound as parameters, and runs it.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final TableInfo mInfo;
    private String mWhere;
    private Object[] mArgs = new Object[0];
    private String mOrderBy;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
        mInfo = new TableInfo(type);
    }

    public From where(String clause, Object... args) {
        mWhere = clause;
        mArgs = args;
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public <T extends Model> List<T> execute() {
        if (mDelete) {
            delete(false);
            return null;
        }
        return query(false);
    }

    /** Select: the first row or null. Delete: removes at most one matching row. */
    public <T extends Model> T executeSingle() {
        if (mDelete) {
            delete(true);
            return null;
        }
        List<T> rows = query(true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String selectSql(String columns, boolean single) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(mInfo.getTableName());
        if (mWhere != null) {
            sql.append(" WHERE ").append(mWhere);
        }
        if (mOrderBy != null) {
            sql.append(" ORDER BY ").append(mOrderBy);
        }
        if (single) {
            sql.append(" LIMIT 1");
        }
        return sql.toString();
    }

    private void delete(boolean single) {
        String table = mInfo.getTableName();
        String id = mInfo.getIdName();
        String sql = "DELETE FROM " + table + " WHERE " + id + " IN (" + selectSql(id, single) + ")";
        ActiveAndroid.getDatabase().execSQL(sql, mArgs);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> query(boolean single) {
        String[] args = new String[mArgs.length];
        for (int i = 0; i < mArgs.length; i++) {
            // Arguments are bound as their String.valueOf text, so true becomes "true" and fails
            // to match a stored 1. ActiveAndroid turns a Boolean argument into 1 or 0 first.
            args[i] = String.valueOf(mArgs[i]);
        }
        List<T> rows = new ArrayList<>();
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        Cursor cursor = db.rawQuery(selectSql("*", single), args);
        try {
            while (cursor.moveToNext()) {
                // Makes a fresh instance for each row, whereas ActiveAndroid reuses the instance
                // its cache already holds for that id.
                T row = (T) mType.getDeclaredConstructor().newInstance();
                row.loadFromCursor(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
