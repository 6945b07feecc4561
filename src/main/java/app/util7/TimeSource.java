/*
 * Declares two long clock readings, one wall-clock and one monotonic.
 */
package app.util7;

public interface TimeSource {
    long getWallClockMillis();

    long getMonotonicMillis();
}
