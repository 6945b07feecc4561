/*
 * Builds a recipe detail, maps it through toRecipeViewState, and wraps the result in
 * RecipeViewEvent. It checks the single Action2 that the event carries, including the origin taken
 * from the author type.
 */
package app.recipe.action

import app.analytics.event.Action2
import app.cooking.base.toRecipeViewState
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeDetailModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The recipe view event carries the recipe's tracking data, made from the recipe detail as the mapper builds it. */
class RecipeViewEventTest {

    /**
     * toRecipeViewState gets the flags false, false, false, true, and the event's only recipe is
     * returned.
     */
    private fun tracked(type: RecipeAuthorType) = RecipeViewEvent(
        RecipeDetailModel(
            id = 7, title = "Stamppot", courses = listOf("hoofdgerecht"), tags = listOf("budget", "snel"),
            author = RecipeAuthorModel(OriginModel(type), null),
        ).toRecipeViewState(false, false, false, true)
    ).recipes.single()

    @Test
    fun viewEventCarriesTheRecipeAndItsOriginByAuthor() {
        // The single course becomes course, and the tags are joined with "|", giving budget|snel.
        // A SPONSORED author gives the SPONSORED origin.
        assertEquals(
            Action2(7, Action2.TrackingMode.REGULAR, "Stamppot", course = "hoofdgerecht", tags = "budget|snel",
                origin = Action2.RecipeOrigin.SPONSORED),
            tracked(RecipeAuthorType.SPONSORED),
        )
        // A MEMBER_CREATED author maps to the USER origin.
        assertEquals(Action2.RecipeOrigin.USER, tracked(RecipeAuthorType.MEMBER_CREATED).origin)
    }
}
