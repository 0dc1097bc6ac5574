/*
 * Adapter whose kind selects the backing object: kind 0 casts delegate to TaskStore, and any other
 * kind casts it to ConnectionHolder. usePrepared and getDatabase both forward to that object. A
 * delegate of the wrong type for its kind therefore fails with a ClassCastException on first use.
 */
package app.flow;

import app.banner.Repository;
import app.coroutines.ContinuationImpl;
import app.driver.ConnectionHolder;
import app.functions.CoroutineContextType;
import app.sqlite.SupportDatabase;

public final class Delegate implements DatabaseProvider, Repository {
    public final int kind;

    public Delegate(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // app.banner.Repository
    public final Object usePrepared(String sql, CoroutineContextType returningResult, ContinuationImpl continuation) {
        switch (this.kind) {
            case 0:
                return ((TaskStore) this.delegate).usePrepared(sql, returningResult, continuation);
            default:
                return ((ConnectionHolder) this.delegate).usePrepared(sql, returningResult, continuation);
        }
    }

    @Override // app.flow.DatabaseProvider
    public final SupportDatabase getDatabase() {
        switch (this.kind) {
            case 0:
                return ((TaskStore) this.delegate).connection;
            default:
                return ((ConnectionHolder) this.delegate).connection;
        }
    }

    /**
     * Typed only as Object; its real type must match kind.
     */
    public final Object delegate;
}
