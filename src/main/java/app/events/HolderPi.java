/*
 * Final class with no members beyond Object's defaults; it cannot be subclassed.
 */
package app.events;

public final class HolderPi {}
