package core.trackings;

/**
 * A tracking event, handed to AdApp.EventLog.
 */
public class Event {
}
