/*
 * Checks how Action2 recipe interactions are mapped to the server recipe item and how
 * ActionComponent types are mapped to RecipeAction values.
 */
package app.mapper

import analytics.events2.RecipeAction
import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Recipe interactions as the server analytics send them. */
class ActionMapperTest {

    @Test
    fun recipeIsSentWithOneBasedPlacesItsContentTypeAndOrigin() {
        val recipe = Action2(recipeId = 7L, trackingMode = Action2.TrackingMode.WITH_VIDEO, name = "Stamppot",
            listIndex = 2, pageRowIndex = 0, listName = "weekmenu", origin = Action2.RecipeOrigin.SPONSORED)

        val sent = recipe.toRecipeItem()

        assertEquals(7L, sent.id)
        // The WITH_VIDEO tracking mode is sent as the id type video.
        assertEquals("video", sent.idType)
        // pageRowIndex 0 and listIndex 2 are zero-based, so they are sent as 1 and 3.
        assertEquals(1, sent.listPositionOnPage)
        assertEquals(3, sent.positionInList)
        // The SPONSORED origin sets both the isSponsored flag and the origin text.
        assertEquals(true, sent.isSponsored)
        assertEquals("sponsored", sent.origin)
    }

    @Test
    fun recipeWithoutModeOrPlacesLeavesThemEmpty() {
        val sent = Action2(recipeId = 1L, origin = Action2.RecipeOrigin.USER).toRecipeItem()

        // With no tracking mode and no indices, the id type and positions stay null, and a USER
        // origin is not sponsored.
        assertNull(sent.idType)
        assertNull(sent.positionInList)
        assertEquals(false, sent.isSponsored)
    }

    @Test
    fun servingSizeChangeAndFavoriteIconClickHaveTheirOwnActionNames() {
        assertEquals(RecipeAction.UPDATING_SERVING_SIZE, ActionComponent.ActionComponentType.UPDATE_SERVING_SIZE.toActionType())
        assertEquals(RecipeAction.INITIALIZE_FAVORITE, ActionComponent.ActionComponentType.CLICK_FAVORITE_ICON.toActionType())
    }
}
