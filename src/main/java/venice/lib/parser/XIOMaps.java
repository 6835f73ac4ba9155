package venice.lib.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps between type names and classes used by the parsers
 * 
 */
public class XIOMaps {
  /**
   * Lowercase type names to classes, built once
   */
  private static final Map<String, Class<?>> STR2CLASS = new HashMap<>();

  static {
    Class<?>[] types = { String.class, Boolean.class, Byte.class, Short.class,
        Integer.class, Long.class, Float.class, Double.class, Character.class };
    for (Class<?> type : types) {
      // Keys are lowercased simple names such as "integer" or "character", so callers must
      // lowercase a type name before lookup.
      STR2CLASS.put(type.getSimpleName().toLowerCase(), type);
    }
  }

  /**
   * Map from lowercase type names (<code>string</code>, <code>integer</code>,
   * <code>double</code>, ...) to their classes
   * 
   * @return the map from type names to classes
   */
  public static Map<String, Class<?>> getStr2classMap() {
    // Returns the shared map itself, so a caller's changes affect every later lookup.
    return STR2CLASS;
  }
}
