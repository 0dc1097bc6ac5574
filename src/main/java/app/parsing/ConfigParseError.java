package app.parsing;

import com.fasterxml.jackson.core.n_2;

/**
 * Parse failure for configuration input that carries only a message.
 */
public final class ConfigParseError extends n_2 {
  public ConfigParseError(String message) {
    super(message);
  }
}
