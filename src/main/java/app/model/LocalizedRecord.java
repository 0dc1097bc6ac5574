/*
 * Default serialization covers code and count, then the four transient JSON fields are written and
 * read by hand as nullable strings. writeObject and readObject must use the same order:
 * descriptions, extras, names, notes.
 */
package app.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable record of a code, a count and localized JSON fields. JSONObject is not
 * Serializable, so the JSON fields are written as their JSON text.
 */
public final class LocalizedRecord implements Serializable {
    public String code;
    public int count;
    public transient JSONObject descriptions;
    public transient JSONObject extras;
    public transient JSONObject names;
    public transient JSONObject notes;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Each field becomes exactly one stream object, a String or null, so the reader can read
        // four objects back even when some fields are null.
        for (JSONObject json : new JSONObject[]{descriptions, extras, names, notes}) {
            out.writeObject(json == null ? null : json.toString());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        JSONObject[] json = new JSONObject[4];
        for (int i = 0; i < json.length; i++) {
            String text = (String) in.readObject();
            try {
                // A null string restores a null field; any other string is parsed back into a
                // fresh JSONObject.
                json[i] = text == null ? null : new JSONObject(text);
            } catch (JSONException e) {
                // Wrapping the parse failure in IOException keeps within the checked exceptions
                // readObject may declare.
                throw new IOException(e);
            }
        }
        // Array positions follow the write order in writeObject; changing either list alone would
        // swap fields without any error.
        descriptions = json[0];
        extras = json[1];
        names = json[2];
        notes = json[3];
    }
}
