package app.storage;

import androidx.room.RoomDatabase;

/**
 * Holds a RoomDatabase reference and does no work itself.
 */
public final class DatabaseHolder {
    public final RoomDatabase database;

    public DatabaseHolder(RoomDatabase database) {
        this.database = database;
    }
}
