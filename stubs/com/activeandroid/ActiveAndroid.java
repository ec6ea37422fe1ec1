// Stand-in for ActiveAndroid (ORM): opens the app's SQLite database and creates a table for each
// model class from its @Table and @Column annotations.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    private static SQLiteDatabase sDatabase;

    private ActiveAndroid() {
    }

    public static void initialize(Configuration configuration) {
        sDatabase = configuration.mContext.openOrCreateDatabase(configuration.mDatabaseName,
                Context.MODE_PRIVATE, null);
        for (Class<? extends Model> type : configuration.mModelClasses) {
            sDatabase.execSQL(new TableInfo(type).getCreateSql());
        }
    }

    public static SQLiteDatabase getDatabase() {
        return sDatabase;
    }
}
