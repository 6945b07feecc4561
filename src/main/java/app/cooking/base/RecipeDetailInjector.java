/*
 * Declares the member-injection hook that RecipeActivityInjectListener calls on the activity's
 * component.
 */
package app.cooking.base;

import nl.ah.appie.cooking.feature.recipe.details.RecipeDetailActivity;

public interface RecipeDetailInjector
{

    public abstract void injectRecipeDetailActivity(RecipeDetailActivity recipedetailactivity);
}
