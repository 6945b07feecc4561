/*
 * Marker type, with no members, that CydeTo's component must implement.
 */
package app.hilt.fragments2;

public interface HiltInjectable {
}
