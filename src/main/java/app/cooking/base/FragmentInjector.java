/*
 * Declares the single member-injection hook that InjectedFragment calls on its generated
 * component.
 */
package app.cooking.base;

public interface FragmentInjector
{

    public abstract void injectFragment(RecipeDetailsFragment recipedetailsfragment);
}
