/*
 * Builds a navigation request whose path depends on the author type. For id 42, a member-created
 * recipe gives /recepten/mijn/detail/42, and an own recipe leaves the id out.
 */
package app.recipe.action

import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.navigation.NavigationRequest

class RecipeDetailUrl(id: Int, recipeAuthor: RecipeAuthorModel) : NavigationRequest(
    screenName = when(recipeAuthor.type){
        RecipeAuthorType.OWN_RECIPE -> {
            "/recepten/mijn/detail"
        }
        RecipeAuthorType.MEMBER_CREATED -> {
            "/recepten/mijn/detail/$id"
        }
        else -> {
            "/recepten/detail/$id"
        }
    }
)
