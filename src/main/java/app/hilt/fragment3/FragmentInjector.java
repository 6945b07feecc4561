/*
 * Implemented by the component to fill the dependencies of a RecipeSearchFragment.
 */
package app.hilt.fragment3;

public interface FragmentInjector {
  void inject(RecipeSearchFragment fragment);
}
