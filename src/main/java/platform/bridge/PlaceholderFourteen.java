/*
 * Defines a final class with no fields, methods or constructors.
 */
package platform.bridge;

public final class PlaceholderFourteen {
}
