/*
 * Checks the slots SensorFileReader.parse builds from sensor description XML; each case writes its
 * XML to a fresh temporary file through the parse helper, and the folder rule deletes those files
 * after each test.
 */
package venice.lib.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import venice.lib.AbstractSlot;

public class SensorFileReaderTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private AbstractSlot[] parse(String xml) throws IOException {
    File file = folder.newFile();
    Files.writeString(file.toPath(), xml);
    return SensorFileReader.parse(file);
  }

  @Test
  public void parsesSensorsFieldsAndGroups() throws IOException {
    AbstractSlot[] slots = parse("<Sources>"
        + "<Sensor name=\"imu\">"
        + "<Group name=\"accel/\"><Slot name=\"y\" type=\"float\"/></Group>"
        + "<Field name=\"x\" type=\"Double\"/>"
        + "<Field type=\"integer\"/>"
        + "</Sensor>"
        + "<Sensor name=\"gps\">"
        + "<Field name=\"fix\" type=\"unknown\"/><Field name=\"lat\"/>"
        + "</Sensor></Sources>");
    String[] names = new String[slots.length];
    Class<?>[] types = new Class<?>[slots.length];
    for (int i = 0; i < slots.length; i++) {
      names[i] = slots[i].getName();
      types[i] = slots[i].getType();
    }
    // Expected order puts a sensor's fields, in document order, before its group slots; names join
    // sensor, slash and group prefix, an unnamed field becomes ?, a missing or unknown type falls
    // back to String, and type names match regardless of case.
    assertArrayEquals(new String[] { "imu/x", "imu/?", "imu/accel/y",
        "gps/fix", "gps/lat" }, names);
    assertArrayEquals(new Class<?>[] { Double.class, Integer.class,
        Float.class, String.class, String.class }, types);
  }

  @Test
  public void errorsGiveNullAndNoSensorsGiveEmptyArray() throws IOException {
    // A root other than Sources, or an unclosed document, gives null rather than an empty array.
    assertNull(parse("<Sensors><Sensor name=\"imu\"/></Sensors>"));
    assertNull(parse("<Sources><Sensor>"));
    assertEquals(0, parse("<Sources/>").length);
  }
}
