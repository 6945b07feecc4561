package app.recipe.ui3;

/**
 * Implemented by the fragment component to inject CookingHomeFragment.
 */
public interface FragmentInjector {
    void injectFragment(CookingHomeFragment cookingHomeFragment);
}
