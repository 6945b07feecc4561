/*
 * Lets HiltScopedFragmentBase cast its component and inject a TelteLioFragment.
 */
package teltelio;

public interface FragmentInjector {
   void injectFragment(TelteLioFragment fragment);
}
