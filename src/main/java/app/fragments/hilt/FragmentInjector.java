/*
 * Injection entry point that the Hilt component implements for ComposeHostFragment instances.
 */
package app.fragments.hilt;

public interface FragmentInjector {
    void injectFragment(ComposeHostFragment settingsBaseFragment);
}
