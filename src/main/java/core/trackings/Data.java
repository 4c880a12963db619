package core.trackings;

/**
 * Tracking data, handed to AdApp.DataLog.
 */
public class Data {
}
