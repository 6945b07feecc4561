/*
 * Deprecated marker interface that declares no members at all.
 */
package media.flags;

@Deprecated
public interface MeasurementMarker {}
