/*
 * Single-method contract used to inject dependencies into a GarleTroOrderMenuFragment.
 */
package app.fragment2;

public interface FragmentInjector {
    void injectFragment(GarleTroOrderMenuFragment fragment);
}
