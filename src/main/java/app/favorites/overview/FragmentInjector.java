/*
 * Injection entry point that CydeToBase calls on its generated component.
 */
package app.favorites.overview;

public interface FragmentInjector {
    void injectFragment(final FavoriteOverviewFragment fragment);
}
