/*
 * Maps recipe origin types from the API to the app's author types one to one, except that the
 * unrecognised UNKNOWN__ becomes OWN_RECIPE. The when has no else branch, so a new origin constant
 * must be added here.
 */
package app.mappers

import app.model.RecipeAuthorType
import app.model4.RecipeOriginType

object FeedSourceMapper {
    fun toFeedSource(origin: RecipeOriginType): RecipeAuthorType {
        return when (origin) {
            RecipeOriginType.MEMBER_CREATED -> RecipeAuthorType.MEMBER_CREATED
            RecipeOriginType.MEMBER_SCRAPED -> RecipeAuthorType.MEMBER_SCRAPED
            RecipeOriginType.OBLAVIK -> RecipeAuthorType.OBLAVIK
            RecipeOriginType.SPONSORED -> RecipeAuthorType.SPONSORED
            RecipeOriginType.ORPHANED -> RecipeAuthorType.ORPHANED
            RecipeOriginType.FFN -> RecipeAuthorType.FFN
            RecipeOriginType.UNKNOWN__ -> RecipeAuthorType.OWN_RECIPE
        }
    }
}
