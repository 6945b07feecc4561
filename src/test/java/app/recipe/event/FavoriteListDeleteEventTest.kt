/*
 * Compares the title, action, type and operation parameters of FavoriteListDeleteEvent for the two
 * delete actions.
 */
package app.recipe.event

import my.EventParamKey
import my.UiActionName
import org.junit.Assert.assertEquals
import org.junit.Test

/** Opening a list's delete is a menu opened; confirming it in the prompt is a button clicked. */
class FavoriteListDeleteEventTest {

    /**
     * associate turns the event's parameters into a map from key to value; if a key were repeated,
     * the last value would win.
     */
    private fun paramsOf(action: FavoriteListDeleteAction) =
        FavoriteListDeleteEvent(action).params.associate { it.key to it.value }

    @Test
    fun theMenuEntryOpensAMenuAndTheConfirmationClicksAButton() {
        val opened = paramsOf(FavoriteListDeleteAction.DELETE)
        val confirmed = paramsOf(FavoriteListDeleteAction.CONFIRM_DELETE)

        // DELETE: the title "Categorie verwijderen", the action open, the type menu, and the
        // delete-open operation.
        assertEquals(listOf("Categorie verwijderen", "open", "menu", UiActionName.RECIPE_FAVORITE_LIST_DELETE_OPEN.value),
            listOf(opened[EventParamKey.COMPONENT_TITLE], opened[EventParamKey.COMPONENT_ACTION], opened[EventParamKey.COMPONENT_TYPE], opened[EventParamKey.COMPONENT_OPERATION]))
        // CONFIRM_DELETE: the title "Verwijderen", the action click, the type button, and the
        // delete-confirm operation.
        assertEquals(listOf("Verwijderen", "click", "button", UiActionName.RECIPE_FAVORITE_LIST_DELETE_CONFIRM.value),
            listOf(confirmed[EventParamKey.COMPONENT_TITLE], confirmed[EventParamKey.COMPONENT_ACTION], confirmed[EventParamKey.COMPONENT_TYPE], confirmed[EventParamKey.COMPONENT_OPERATION]))
    }
}
