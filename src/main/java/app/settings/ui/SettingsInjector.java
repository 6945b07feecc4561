package app.settings.ui;

/** Sets SettingsFragment's injected fields; the fragment component implements it. */
public interface SettingsInjector {
   void injectSettings(SettingsFragment fragment);
}
