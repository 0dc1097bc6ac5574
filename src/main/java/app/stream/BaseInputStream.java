/*
 * Abstract InputStream with no members; concrete subclasses must implement read().
 */
package app.stream;

import java.io.InputStream;

public abstract class BaseInputStream extends InputStream {}
