/*
 * Passes a Jackson JsonFactory to BaseJsonAdapter and adds no behavior.
 */
package app.json5;

import com.fasterxml.jackson.core.JsonFactory;

import app.json2.BaseJsonAdapter;

public final class JsonFactoryAdapter extends BaseJsonAdapter {
    public JsonFactoryAdapter(JsonFactory factory) {
        super(factory);
    }
}
