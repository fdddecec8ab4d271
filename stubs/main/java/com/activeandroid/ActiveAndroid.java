// Stand-in for ActiveAndroid's entry point (not served by any registry): opens the SQLite
// database and creates a table for each model class of the configuration.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public final class ActiveAndroid {
    private static Helper helper;

    private ActiveAndroid() {
    }

    /** Opens the database for the configuration, replacing any database opened before. */
    public static synchronized void initialize(Configuration configuration) {
        // A second call closes and replaces the database here, while ActiveAndroid itself ignores
        // initialize once it has run.
        if (helper != null) {
            helper.close();
        }
        helper = new Helper(configuration);
        helper.getWritableDatabase();
    }

    /** The open database; initialize must have run. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return helper.getWritableDatabase();
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final List<Class<? extends Model>> modelClasses;

        Helper(Configuration configuration) {
            super(configuration.getContext(), Configuration.DATABASE_NAME, null, Configuration.DATABASE_VERSION);
            modelClasses = configuration.getModelClasses();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // Model classes added since the file was made get their tables too.
            createTables(db);
        }

        /**
         * Empty here, while ActiveAndroid runs its migration scripts on upgrade.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        private void createTables(SQLiteDatabase db) {
            for (Class<? extends Model> type : modelClasses) {
                db.execSQL(TableInfo.createTableSql(type));
            }
        }
    }
}
