package venice.lib.parser;

/**
 * Abstract class for generic event parsers (and encoders)
 * 
 */
public abstract class XIOParser {

  /**
   * Invalid timestamp return values.
   * <p>
   * In comparison to time pieces in Venice, -2^31 is returned for the caller to
   * decide, whether to drop the packet or not
   * </p>
   */
  public static final long INVALID_TIMESTAMP = Integer.MIN_VALUE;

  /**
   * Converts an event to string representation or returns null on error
   * <p>
   * This method is the abstract implementation used to convert an event in
   * to a string representation. If the overriding subclass does not support
   * the Class of the event for parsing, or event is null, a self-defined
   * conversion error occurred, the method will return null to indicate the
   * failure.
   * </p>
   * 
   * @param event
   *          Event to be turned into a string
   * @return the string or null on errors
   */
  public String eventToString(SlotEvent event) {
    // The base returns null so that a subclass overrides only the directions it supports.
    return null;
  }

  /**
   * Converts a string into an event object or return null on any error
   * 
   * @param str
   *          string to convert
   * @return sensor event or null on errors
   */
  public SlotEvent stringToEvent(String str) {
    return null;
  }
  
  /**
   * Timestamp precoder
   * <p>
   * This method scans <code>content</code> for timestamps without generating
   * any sensor event. This is a dummy implementation, returning
   * <code>INVALID_TIMESTAMP</code>.
   * </p>
   * @param content String to scan for timestamps
   * @return Timestamp of packet or error value
   */
  public long preparseTS(String content){
    // This is Integer.MIN_VALUE widened to long, -2147483648, not Long.MIN_VALUE.
    return INVALID_TIMESTAMP;
  }
  
  /**
   * Scanns the given String for special characters and returns the result.<br>
   * At this moment only the newline character is the only character which is
   * replaced.
   * 
   * @param content
   *          The String to scan
   * @return The String without any special characters
   */
  public static String filterSpecialCharacters(String content) {
    // replaceAll takes a regex, and "\\\\n" in the replacement yields a literal backslash followed
    // by n. So "a" newline "b" becomes the four characters a, backslash, n, b. Carriage returns
    // are left unchanged.
    content = content.replaceAll("\n", "\\\\n");
    return content;
  }
}
