/*
 * Checks that RecipeDetailUrl's screenName for recipe 42 depends on the author type.
 */
package app.recipe.action

import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The recipe detail route follows the author: own, member-created or public. */
class RecipeDetailUrlTest {

    /**
     * The author's origin carries the type under test, and the second field is null.
     */
    private fun route(type: RecipeAuthorType) =
        RecipeDetailUrl(42, RecipeAuthorModel(OriginModel(type), null)).screenName

    @Test
    fun routeFollowsAuthorType() {
        // The own-recipe route leaves out the id 42, while the other two routes end with it.
        assertEquals("/recepten/mijn/detail", route(RecipeAuthorType.OWN_RECIPE))
        assertEquals("/recepten/mijn/detail/42", route(RecipeAuthorType.MEMBER_CREATED))
        assertEquals("/recepten/detail/42", route(RecipeAuthorType.SPONSORED))
    }
}
