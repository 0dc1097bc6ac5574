/*
 * A Flow that wraps an upstream flow. Each collect wraps the downstream collector, the database
 * and the session config in a new Emitter, then collects the upstream into that Emitter. Every
 * upstream value therefore passes through the Emitter before it reaches the caller.
 */
package app.flow;

import app.banner.Database;
import app.continuations.Continuation2;
import kotlin.Unit;
import app.intrinsics.CoroutineSingletons;
import app.streams.Flow;
import app.streams.FlowCollector;

public final class SessionCollector implements Flow {
    public final Database database;
    public final com.google.firebase.sessions.c_2 sessionConfig;
    public final Flow upstream;

    public SessionCollector(Flow flow, Database database, com.google.firebase.sessions.c_2 sessionConfig) {
        this.upstream = flow;
        this.database = database;
        this.sessionConfig = sessionConfig;
    }

    @Override // app.streams.Flow
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation) {
        // A new Emitter is built for each collect, so separate collections share no emitter state.
        Emitter emitter = new Emitter(flowCollector, this.database, this.sessionConfig);
        Object result = this.upstream.collect(emitter, continuation);
        // The suspension marker passes through; any other result becomes
        // Unit.INSTANCE, dropping upstream's own return value.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
