/*
 * Marker interface with no members, accepted by MessageHandler.handle.
 */
package app.encoding;

public interface Message2 {}
