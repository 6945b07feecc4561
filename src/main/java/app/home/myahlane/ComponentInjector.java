/*
 * Single-method injector that fills a LegacyMyAhEntryPointsOverviewFragment's dependencies.
 */
package app.home.myahlane;

public interface ComponentInjector {
    void injectFragment(LegacyMyAhEntryPointsOverviewFragment legacyMyAhEntryPointsOverviewFragment);
}
