/*
 * JsonProcessingException subclass built from a message alone, with no location or cause.
 */
package app.parsing;

import com.fasterxml.jackson.core.JsonProcessingException;

public final class ConfigParseError extends JsonProcessingException {
  public ConfigParseError(String message) {
    super(message);
  }
}
