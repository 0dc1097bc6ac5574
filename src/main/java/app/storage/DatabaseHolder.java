package app.storage;

import app.banner.Database;

/**
 * Holds a Database reference and does no work itself.
 */
public final class DatabaseHolder {
    public final Database database;

    public DatabaseHolder(Database database) {
        this.database = database;
    }
}
