/*
 * Checks XIOParser's static newline escaping and the error values an empty anonymous subclass
 * inherits.
 */
package venice.lib.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class XIOParserTest {

  @Test
  public void filterSpecialCharactersEscapesNewlineOnly() {
    // Only the newline becomes backslash-n; the carriage return passes through unchanged.
    assertEquals("a\\nb\rc", XIOParser.filterSpecialCharacters("a\nb\rc"));
  }

  @Test
  public void baseParserReturnsErrorValues() {
    XIOParser parser = new XIOParser() {
    };
    assertNull(parser.eventToString(new SlotEvent()));
    assertNull(parser.stringToEvent("x"));
    // preparseTS reports failure with Integer.MIN_VALUE rather than null.
    assertEquals(Integer.MIN_VALUE, parser.preparseTS("x"));
  }
}
