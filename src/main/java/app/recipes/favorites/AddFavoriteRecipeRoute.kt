/*
 * Builds the navigation path for adding a favorite recipe: website recipes use variant 1 or 2, own
 * recipes always use 1.
 */
package app.recipes.favorites

import app.navigation.NavigationRequest

class AddFavoriteRecipeRoute(isWebsiteRecipe: Boolean, isFirstVariant: Boolean): NavigationRequest(
    if (isWebsiteRecipe) "/recepten/favorieten/toevoegen/website-recept/${if (isFirstVariant) 1 else 2}"
    else "/recepten/favorieten/toevoegen/eigen-recept/1"
)
