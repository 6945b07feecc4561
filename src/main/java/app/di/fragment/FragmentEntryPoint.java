/*
 * Marker interface with no members; InjectedFragment casts its component to it when first
 * attached.
 */
package app.di.fragment;

public interface FragmentEntryPoint {
}
