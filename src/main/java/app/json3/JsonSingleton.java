/*
 * Creates one shared instance at class load, storing a new JsonFactory in the inherited field b
 * before publishing it as INSTANCE.
 */
package app.json3;

import androidx.datastore.preferences.protobuf.k;

import app.support.JsonFactory;

public final class JsonSingleton extends k {
    public static final JsonSingleton INSTANCE;
    public JsonSingleton() {
    }
    static {
        JsonSingleton instance = new JsonSingleton();
        instance.b = new JsonFactory();
        INSTANCE = instance;
    }
}
