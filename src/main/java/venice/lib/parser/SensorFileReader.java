package venice.lib.parser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import venice.lib.AbstractSlot;

/**
 * <p>
 * This class is parsing an XML file and creates a set of slots ready for use in
 * a data source or sink.
 * </p>
 * 
 * <p>
 * The file format is very easy. The XML root element
 * <code>&lt;Sources&gt;</code> has to contain an arbitrary number of
 * <code>&lt;Sensor&gt;</code> elements. Each sensor element has a member
 * <code>name</code>. Inside the sensor element, an arbitrary number
 * <code>&lt;Field&gt;</code> and <code>&lt;Group&gt;</code> elements may
 * appear. A Field element has a member <code>name</code> and <code>type</code>.
 * The latter has to be a key in <code>XIOMaps.getStr2classMap()</code>. Inside
 * Group elements,an arbitrary number of <code>Field</code> or
 * <code>Slot</code> elements may appear. Slot elements are equivalent to
 * field elements.
 * </p>
 * <p>
 * The combination of <code>&lt;Sensor&gt;</code> and
 * <code>&lt;Group&gt;</code> elements is allowed, enabling to give fields the
 * same name but attach them to different central structures, e.g. two
 * orientation sensors.
 * </p>
 * 
 *
 */
public class SensorFileReader {
  /**
   * Instances are never needed, because parse is static and keeps no state between calls.
   */
  private SensorFileReader() {
  }

  /**
   * Parser method: Generates an array of slots according to the given xml
   * source file
   * 
   * @param file
   *          File to parse. See class description for format information
   * @return all parsed slots. Returns null on error
   */
  public static AbstractSlot[] parse(File file) {
    // Read xml file
    DocumentBuilder db = null;
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // Do not resolve external entities or DTDs
      try {
        // External entities and DTDs are switched off so that parsing reads only the given file.
        // If a feature cannot be set, the error is printed and parsing continues with the
        // remaining settings.
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      } catch (ParserConfigurationException e) {
        e.printStackTrace();
      }
      dbf.setXIncludeAware(false);
      dbf.setExpandEntityReferences(false);
      db = dbf.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    }
    // db stays null when the builder could not be created, so callers get null rather than an
    // exception.
    if (db == null) {
      return null;
    }
    Document doc = null;
    try {
      doc = db.parse(file);
    } catch (SAXException | IOException e) {
      e.printStackTrace();
    }
    if (doc == null) {
      return null;
    }

    // Get root element
    Element rootElement = doc.getDocumentElement();
    // Test for root element
    if (!rootElement.getNodeName().equalsIgnoreCase("Sources")) {
      // The root name is compared ignoring case, so <sources> is also accepted.
      return null;
    }

    // Find all <Sensor> elements
    NodeList sensorList = rootElement.getElementsByTagName("Sensor");

    // Create empty list
    ArrayList<AbstractSlot> slots = new ArrayList<>();

    // Process sensors
    String[] slotElementNames = { "Field", "Slot" };
    String[] namespaceElementNames = { "Group", "Namespace", "Scope" };
    // getElementsByTagName matches Sensor elements at any depth below the root and is case
    // sensitive, unlike the child lookups, which ignore case.
    for (int sensorIndex = 0; sensorIndex < sensorList.getLength(); sensorIndex++) {
      Node sensor = sensorList.item(sensorIndex);
      String sensorName = findElementsNameAttr(sensor);
      // The prefix ends in exactly one slash, and an empty name stays empty. For sensor "imu" and
      // field "x" the slot is "imu/x", and "imu/" gives the same. A missing name gives "?/x".
      if (!sensorName.isEmpty() && !sensorName.endsWith("/")) {
        sensorName += "/";
      }

      // Find Fields/Slots
      for (Node field : findChildElements(sensor, slotElementNames)) {
        // Direct fields of a sensor are added before its grouped fields, each in document order.
        slots.add(new AbstractSlot(sensorName + findElementsNameAttr(field),
            findElementsTypeAttr(field)));
      }

      // Find groups and process them
      for (Node group : findChildElements(sensor, namespaceElementNames)) {
        // Only direct children of a group are read, so groups nested inside groups contribute
        // nothing.
        String groupName = findElementsNameAttr(group);
        if (!groupName.isEmpty() && !groupName.endsWith("/")) {
          groupName += "/";
        }

        // Find Fields/Slots
        for (Node field : findChildElements(group, slotElementNames)) {
          slots.add(new AbstractSlot(sensorName + groupName
              + findElementsNameAttr(field), findElementsTypeAttr(field)));
        }
      }
    }

    // With no sensors this is an empty array, not null. Null only signals a parse or root error.
    return slots.toArray(new AbstractSlot[slots.size()]);
  }

  /**
   * Finds all childs of a given node that has one of the given names
   * <p>
   * This method will return an empty list if parent has no childs
   * with one of the given names
   * </p>
   * 
   * @param parent
   *          Parent node to search children in
   * @param childNames
   *          Strings to find
   * @return A list of all children that match any of the names
   */
  private static ArrayList<Node> findChildElements(Node parent,
      String[] childNames) {
    ArrayList<Node> list = new ArrayList<>();
    // Check all element children
    for (int i = 0; i < parent.getChildNodes().getLength(); i++) {
      if (parent.getChildNodes().item(i).getNodeType() == Node.ELEMENT_NODE) {
        // check child name
        for (String childName : childNames) {
          if (parent.getChildNodes().item(i).getNodeName()
              .equalsIgnoreCase(childName)) {
            list.add(parent.getChildNodes().item(i));
            break;
          }
        }
      }
    }
    return list;
  }

  /**
   * Shortcut to find the attribute <code>name</code> of the given node
   * 
   * @param element
   *          element to search name of
   * @return "?" if element has no name
   */
  private static String findElementsNameAttr(Node element) {
    String name = null;
    if ((element.getAttributes() != null)
        && (element.getAttributes().getNamedItem("name") != null)) {
      // A present but empty attribute yields "", not "?".
      name = element.getAttributes().getNamedItem("name").getNodeValue();
    } else {
      name = "?";
    }
    return name;
  }

  /**
   * Shortcut to find the class of an attribute <code>type</code> of a Node
   * 
   * @param element
   *          Element to search
   * @return <code>String.class</code> if no type was found or the type could
   *         not be resolved
   */
  private static Class<?> findElementsTypeAttr(Node element) {
    // find type attribute
    String typeString = null;
    if ((element.getAttributes() != null)
        && (element.getAttributes().getNamedItem("type") != null)) {
      typeString = element.getAttributes().getNamedItem("type").getNodeValue();
    }
    // find class matching type attribute
    Class<?> typeClass = null;
    if (typeString != null) {
      // The type is lowercased before lookup, so only lowercase map keys can match.
      typeClass = XIOMaps.getStr2classMap().get(typeString.toLowerCase());
    }
    if (typeClass == null) {
      // A missing attribute prints "Can't find null".
      System.err.println("Can't find " + typeString + " - using String instead");
      typeClass = String.class;
    }
    return typeClass;
  }

}
