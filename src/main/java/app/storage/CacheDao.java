/*
 * Pairs a Database with an InsertAdapter built with argument 4; it has no methods.
 */
package app.storage;

import app.banner.Database;

public final class CacheDao {
    public final Database database;
    public final InsertAdapter writer;

    public CacheDao(Database database) {
        this.database = database;
        this.writer = new InsertAdapter(4);
    }
}
