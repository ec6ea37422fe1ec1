// Stand-in for ActiveAndroid's Model: a row of its class's table; save() writes the @Column
// fields (a saved model keeps its row id and replaces that row).
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;

public abstract class Model {
    private transient Long mId;

    public final Long save() {
        TableInfo info = new TableInfo(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : info.getFields()) {
                put(values, TableInfo.getColumnName(field), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (mId != null) {
            values.put(info.getIdName(), mId);
        }
        // Uses replace, so a model that has an id has its row deleted and inserted again under
        // that id, whereas ActiveAndroid's save updates the row in place. A model without an id is
        // inserted in both.
        mId = ActiveAndroid.getDatabase().replace(info.getTableName(), null, values);
        return mId;
    }

    public final void loadFromCursor(Cursor cursor) {
        TableInfo info = new TableInfo(getClass());
        mId = cursor.getLong(cursor.getColumnIndex(info.getIdName()));
        try {
            for (Field field : info.getFields()) {
                int i = cursor.getColumnIndex(TableInfo.getColumnName(field));
                Class<?> t = field.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) {
                        field.set(this, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    field.set(this, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    field.set(this, cursor.getLong(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(this, cursor.getInt(i) != 0);
                } else if (t == double.class || t == Double.class) {
                    field.set(this, cursor.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    field.set(this, cursor.getFloat(i));
                } else {
                    field.set(this, cursor.getString(i));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else {
            values.put(column, (String) value);
        }
    }
}
