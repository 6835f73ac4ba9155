package venice.lib.parser;

/**
 * The event on a slot that a parser turns into a string and back.
 * 
 */
public class SlotEvent {
}
