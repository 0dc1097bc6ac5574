/*
 * Declares a single method that returns a raw Set.
 */
package app.serialization;

import java.util.Set;

public interface SetReader {
    Set readSet();
}
