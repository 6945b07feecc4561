package app.recipes.favorites

import index.IndexMessages
import routing.NavigationRequest

/**
 * Website recipes take a variant-dependent path (1 or 2); own recipes always use the fixed path.
 */
class AddFavoriteRecipeRoute(isWebsiteRecipe: Boolean, isFirstVariant: Boolean): NavigationRequest(
    if (isWebsiteRecipe) "${IndexMessages.build(if (isFirstVariant) 1 else 2,"/recepten/favorieten/toevoegen/website-recept/")}"
    else "/recepten/favorieten/toevoegen/eigen-recept/1"
)
