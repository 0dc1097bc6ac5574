/*
 * Runs its work on the Database through SyncHelper.runInTransaction.
 */
package app.storage;

import app.actions.StorageAction;
import app.banner.Database;
import app.util2.SyncHelper;

public final class QueryRunner {
    public final Database database;
    public final InsertAdapter helper;

    public QueryRunner(Database database) {
        this.database = database;
        this.helper = new InsertAdapter(1);
    }

    /**
     * Runs a WorkSpecIdQuery of variant 2 with the flags true, false and casts the result to Long.
     */
    public final Long queryLong(String key) {
        return (Long) SyncHelper.runInTransaction(this.database, true, false, new WorkSpecIdQuery(key, 2));
    }

    public final void executeWrite(ActivityHolder activityHolder) {
        // Runs StorageAction kind 2 with the flags false, true and discards the result.
        SyncHelper.runInTransaction(this.database, false, true, new StorageAction(2, this, activityHolder));
    }
}
