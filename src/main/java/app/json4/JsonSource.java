/*
 * Final ParserError subtype that adds nothing; it passes the Jackson parser and message to its
 * parent.
 */
package app.json4;

import com.fasterxml.jackson.core.JsonParser;

import app.json2.ParserError;

public final class JsonSource extends ParserError {
    public JsonSource(JsonParser parser, String message) {
        super(parser, message);
    }
}
