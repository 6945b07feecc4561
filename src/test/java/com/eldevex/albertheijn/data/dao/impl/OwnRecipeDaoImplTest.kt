package com.eldevex.albertheijn.data.dao.impl

import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipe
import com.eldevex.albertheijn.data.domain.recipe.ownrecipe.OwnRecipeIngredient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The member's own recipes: a new one (no photo yet) is saved with its ingredients in order, edited, and deleted again. */
@RunWith(RobolectricTestRunner::class)
class OwnRecipeDaoImplTest {

    private fun ingredient(text: String) = OwnRecipeIngredient().apply { description = text }

    @Test
    fun anOwnRecipeIsStoredEditedAndDeleted() {
        val dao = OwnRecipeDaoImpl(RuntimeEnvironment.getApplication())
        val recipe = OwnRecipe().apply {
            title = "Stamppot"
            preparation = "Koken en stampen"
            ingredients = mutableListOf(ingredient("1 kg aardappelen"), ingredient("500 g boerenkool"), ingredient("rookworst"))
        }
        dao.saveOrUpdateOwnRecipe(recipe)

        val stored = dao.getOwnRecipe(recipe.id, true)
        assertEquals("Stamppot", stored.title)
        assertEquals("1 kg aardappelen\n500 g boerenkool\nrookworst", stored.ingredientsSummary)

        // Dropping the middle ingredient and adding one deletes its row and keeps the list's order.
        stored.ingredients = mutableListOf(stored.ingredients[2], stored.ingredients[0], ingredient("mosterd"))
        dao.saveOrUpdateOwnRecipe(stored)
        assertEquals("rookworst\n1 kg aardappelen\nmosterd", dao.getOwnRecipe(recipe.id, true).ingredientsSummary)

        dao.deleteOwnRecipe(stored)
        assertNull(dao.getOwnRecipe(recipe.id, true))
    }
}
