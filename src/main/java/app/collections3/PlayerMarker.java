/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package app.collections3;

public interface PlayerMarker {}
