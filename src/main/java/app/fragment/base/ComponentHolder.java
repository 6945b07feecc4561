/*
 * Marker type with no members; the fragment casts its generated component to it.
 */
package app.fragment.base;

public interface ComponentHolder {
}
