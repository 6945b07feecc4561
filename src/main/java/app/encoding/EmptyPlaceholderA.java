/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.encoding;

public final class EmptyPlaceholderA {}
