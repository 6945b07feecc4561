/*
 * Injection entry point that fills a FavoritesFragment's dependencies.
 */
package app.favorites.signin;

public interface FragmentInjector {
   void injectFragment(FavoritesFragment fragment);
}
