/*
 * Injection hook that InjectableFragment calls once, passing itself as a SynoVexSettingsFragment.
 */
package app.ui.fragment;

public interface FragmentInjector {
    public abstract void injectFragment(SynoVexSettingsFragment synoVexSettingsFragment);

}
