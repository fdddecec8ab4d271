// Stand-in for ActiveAndroid's Model (not served by any registry): a row of its class's table,
// saved, deleted and identified by its Id column.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    Long id;

    public Long getId() {
        return id;
    }

    /** Inserts the row when it has no id yet, else updates it. */
    public void save() {
        ContentValues values;
        try {
            values = TableInfo.toValues(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String table = TableInfo.tableName(getClass());
        if (id == null) {
            // A failed insert throws here, while ActiveAndroid's save uses insert, which returns
            // -1 instead.
            id = db.insertOrThrow(table, null, values);
        } else {
            db.update(table, values, TableInfo.ID + " = ?", new String[]{String.valueOf(id)});
        }
    }

    public void delete() {
        if (id != null) {
            ActiveAndroid.getDatabase().delete(TableInfo.tableName(getClass()), TableInfo.ID + " = ?",
                    new String[]{String.valueOf(id)});
        }
    }
}
