// Stand-in for ActiveAndroid's TableInfo: reads a model class's @Table and @Column fields by
// reflection.
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class TableInfo {
    private final String mTableName;
    private final String mIdName;
    private final List<Field> mFields = new ArrayList<>();

    public TableInfo(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        // A class without @Table leaves table null and throws here. ActiveAndroid falls back to
        // the class's simple name instead.
        mTableName = table.name();
        mIdName = table.id();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    mFields.add(field);
                }
            }
        }
    }

    public String getTableName() {
        return mTableName;
    }

    public String getIdName() {
        return mIdName;
    }

    public List<Field> getFields() {
        return mFields;
    }

    public static String getColumnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    String getCreateSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName)
                .append(" (").append(mIdName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : mFields) {
            sql.append(", ").append(getColumnName(field)).append(' ').append(sqlType(field.getType()));
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        // ActiveAndroid also maps byte, short, char, byte[], enums and Model references, which
        // this stub rejects.
        throw new IllegalArgumentException("Unsupported column type " + t);
    }
}
