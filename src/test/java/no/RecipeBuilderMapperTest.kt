/*
 * Checks RecipeBuilderState.toRowMap for a recipe whose ingredients are bloem and an empty string.
 * Each key is ingredient_ plus the index.
 */
package no

import app.model.RecipeBuilderModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The recipe builder's rows: the entered ingredients and one blank row for the next. */
class RecipeBuilderMapperTest {

    @Test
    fun aBlankLastIngredientIsTheOnlyBlankRow() {
        val recipe = RecipeBuilderModel(title = "Soep", ingredients = listOf("bloem", ""))
        val state = RecipeBuilderState(recipe, RecipeBuilderMode.NEW, recipe, null, false, SavedMutationCallState(), SavedMutationCallState(), SavedMutationCallState(lastSuccessState = Unit))

        // Two ingredients give exactly two rows. The blank last entry is kept as a row, and no
        // further blank row is appended after it.
        assertEquals(
            mapOf(
                "ingredient_0" to StringRowViewData("bloem", RowType.INGREDIENT),
                "ingredient_1" to StringRowViewData("", RowType.INGREDIENT),
            ),
            state.toRowMap(RowType.INGREDIENT),
        )
    }
}
