/*
 * Empty final class declaring no fields, constructors or methods at all.
 */
package app.encoding;

public final class EmptyMarkerFour {}
