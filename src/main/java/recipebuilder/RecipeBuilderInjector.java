/*
 * Injection entry point that the kind 0 context listener calls on the activity's generated
 * component.
 */
package recipebuilder;

import nl.ah.appie.cooking.feature.recipe.builder.RecipeBuilderNavigationActivity;

public interface RecipeBuilderInjector {
    void injectRecipeBuilderNavigationActivity(RecipeBuilderNavigationActivity recipeBuilderNavigationActivity);
}
