/*
 * Component interface that HiltLayoutFragment uses to inject a ProfileSettingsFragment.
 */
package app.profile.settings;

public interface FragmentComponentInjector {
    void inject(ProfileSettingsFragment profileSettingsFragment);
}
