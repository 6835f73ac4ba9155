package venice.lib;

/**
 * A slot of a data source or sink, given by its name and the type of the
 * values it carries.
 * 
 */
public class AbstractSlot {
  /**
   * Name of the slot, e.g. <code>imu/accel/x</code>
   */
  private final String name;

  /**
   * Type of the values in this slot
   */
  private final Class<?> type;

  /**
   * Creates a slot with the given name and type
   * 
   * @param name
   *          Name of the slot
   * @param type
   *          Type of the values in this slot
   */
  public AbstractSlot(String name, Class<?> type) {
    // Neither argument is checked, so a null name or type is stored and returned as is; both stay
    // fixed after construction.
    this.name = name;
    this.type = type;
  }

  /**
   * @return the name of this slot
   */
  public String getName() {
    return name;
  }

  /**
   * @return the type of the values in this slot
   */
  public Class<?> getType() {
    return type;
  }
}
