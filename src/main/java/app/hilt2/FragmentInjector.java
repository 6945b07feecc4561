/*
 * Implemented by the fragment component so InjectableFragment can inject an IngredientsFragment.
 */
package app.hilt2;

public interface FragmentInjector {
    void injectFragment(IngredientsFragment ingredientsFragment);
}
