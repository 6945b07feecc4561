/*
 * Empty marker interface that the fragment's generated component is cast to during injection.
 */
package app.spotlight;

public interface FragmentEntryPoint {
}
