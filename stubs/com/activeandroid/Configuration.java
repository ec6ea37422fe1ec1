// Stand-in for ActiveAndroid's Configuration: the context, database name and model classes that
// ActiveAndroid.initialize opens and creates tables for.
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Configuration {
    final Context mContext;
    final String mDatabaseName;
    final List<Class<? extends Model>> mModelClasses;

    private Configuration(Builder builder) {
        mContext = builder.mContext;
        // Fixed in this stub; ActiveAndroid takes the name from setDatabaseName or the AA_DB_NAME
        // manifest entry, with Application.db as its default.
        mDatabaseName = "Application.db";
        mModelClasses = builder.mModelClasses;
    }

    public static class Builder {
        private final Context mContext;
        private final List<Class<? extends Model>> mModelClasses = new ArrayList<>();

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... modelClasses) {
            mModelClasses.addAll(Arrays.asList(modelClasses));
            return this;
        }

        public Configuration create() {
            return new Configuration(this);
        }
    }
}
