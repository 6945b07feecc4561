/*
 * Builds recipe view data with toRecipeViewDataWithDefaults and checks how
 * RecipesLaneState.LoggedIn fills its items with EmptySlot up to six.
 */
package app.home.lanes

import app.model.RecipeAuthorModel
import app.model.RecipeModel
import app.recipe2.toRecipeViewDataWithDefaults
import org.junit.Assert.assertEquals
import org.junit.Test

/** The "my recipes" lane always shows six slots: a signed-in member's recipes, padded with empty ones. */
class RecipesLaneStateTest {

    /**
     * Only the id and the title made from it vary; every other field is empty, null or false.
     */
    private fun recipe(id: Long) = toRecipeViewDataWithDefaults(
        RecipeModel(id, "Recept $id", 20, emptyList(), RecipeAuthorModel(null, null), null, emptyList(), emptyList()),
        emptyList(),
        showBudgetLabel = false,
    )

    @Test
    fun loggedInPadsRecipesToSixSlots() {
        val recipes = listOf(recipe(1L), recipe(2L))
        val items = RecipesLaneState.LoggedIn(recipes).items

        // Two recipes leave 6 − 2 = 4 EmptySlot entries, which come after the recipes.
        assertEquals(recipes + List(4) { EmptySlot }, items)
    }

    @Test
    fun sevenRecipesAddNoSlots() {
        val recipes = (1L..7L).map { recipe(it) }

        // Seven is more than six, so the list comes back unchanged: no slots are added and no
        // recipe is cut.
        assertEquals(recipes, RecipesLaneState.LoggedIn(recipes).items)
    }
}
