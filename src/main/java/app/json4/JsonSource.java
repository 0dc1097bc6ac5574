package app.json4;

import com.fasterxml.jackson.core.j_2;

import app.json2.ParserError;

/**
 * A parser error type that only passes the parser and the message to its parent.
 */
public final class JsonSource extends ParserError {
    public JsonSource(j_2 parser, String message) {
        super(parser, message);
    }
}
