// Stand-in for ActiveAndroid's From (not served by any registry): a SELECT on one model table,
// with WHERE clauses whose values are bound as parameters (a Boolean as 1 or 0).
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final List<String> clauses = new ArrayList<>();
    private final List<String> arguments = new ArrayList<>();

    From(Class<? extends Model> type) {
        this.type = type;
    }

    /** Adds a clause; several clauses must all hold. */
    public From where(String clause, Object... args) {
        clauses.add(clause);
        for (Object arg : args) {
            if (arg instanceof Boolean) {
                arguments.add((Boolean) arg ? "1" : "0");
            } else {
                arguments.add(arg == null ? null : String.valueOf(arg));
            }
        }
        return this;
    }

    public <T extends Model> List<T> execute() {
        return query(null);
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        List<T> rows = query("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> query(String limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(TableInfo.tableName(type)).append("\"");
        for (int i = 0; i < clauses.size(); i++) {
            sql.append(i == 0 ? " WHERE (" : " AND (").append(clauses.get(i)).append(")");
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql.toString(), arguments.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                result.add(TableInfo.fromRow(type, cursor));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
