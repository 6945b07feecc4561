package app.cookbook;

/**
 * Injects CookbookFragment (its intent factory, fragment navigator and advertisement click handler); the fragment
 * component implements it.
 */
public interface FragmentInjector
{

    public abstract void injectFragment(CookbookFragment cookbookFragment);
}
