/*
 * Pairs a Database with an InsertAdapter built with argument 6; it has no methods.
 */
package app.storage;

import app.banner.Database;

public final class TableHelper {
    public final Database database;
    public final InsertAdapter writer;

    public TableHelper(Database database) {
        this.database = database;
        this.writer = new InsertAdapter(6);
    }
}
