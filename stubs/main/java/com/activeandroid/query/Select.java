// Stand-in for ActiveAndroid's Select (not served by any registry): the start of a SELECT query.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public Select() {
    }

    /** Selects all columns, as a plain Select does. */
    public Select all() {
        return this;
    }

    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
