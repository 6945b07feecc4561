/*
 * Injection entry point that the component is cast to for ComposeScreenFragment.
 */
package app.screens;

public interface FragmentInjectorLegacy {
    void injectFragment(ComposeScreenFragment fragment);
}
