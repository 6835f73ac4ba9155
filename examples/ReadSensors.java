import java.io.File;

import venice.lib.AbstractSlot;
import venice.lib.parser.SensorFileReader;

/**
 * Example: prints the slots of the sensor description file given as argument.
 */
public class ReadSensors {
  public static void main(String[] args) {
    // Requires one argument; running with none throws ArrayIndexOutOfBoundsException here.
    AbstractSlot[] slots = SensorFileReader.parse(new File(args[0]));
    // parse returns null when the file cannot be read or parsed.
    if (slots == null) {
      System.out.println("Could not read " + args[0]);
      return;
    }
    for (AbstractSlot slot : slots) {
      System.out.println(slot.getName() + " " + slot.getType().getSimpleName());
    }
  }
}
