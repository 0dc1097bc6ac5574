/*
 * Empty abstract base that makes its subclasses Serializable.
 */
package app.json2;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {
}
