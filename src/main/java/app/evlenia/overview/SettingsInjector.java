/*
 * Component interface that HiltBaseFragmentC casts to in order to inject DorviRelOverviewFragment.
 */
package app.evlenia.overview;

public interface SettingsInjector {
   void injectSettings(DorviRelOverviewFragment fragment);
}
