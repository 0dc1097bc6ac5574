package app.flow;

import androidx.appcompat.app.f0_2;

import app.functions.Factory;
import app.sqlite.SupportDatabase;

public final class QueryFactory implements Factory {
    public final int kind;

    public QueryFactory(f0_2 database, String sql, int kind) {
        this.kind = kind;
        this.database = database;
        this.sql = sql;
    }

    @Override // app.functions.Factory
    public final Object invoke() {
        // Kind 0 marks the connection query_only before returning it; any other kind returns it
        // unchanged.
        switch (this.kind) {
            case 0:
                SupportDatabase connection = this.database.j(this.sql);
                com.bumptech.glide.c_2.i(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return this.database.j(this.sql);
        }
    }

    public final f0_2 database;
    public final String sql;
}
