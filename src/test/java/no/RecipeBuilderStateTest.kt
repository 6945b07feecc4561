/*
 * Tests how SavedMutationCallState.updateMutationState handles a failure, and how
 * RecipeBuilderState derives isRecipeSaved and isSaveEnabled from the saved call state.
 */
package no

import app.model.RecipeBuilderModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The recipe builder's save state: a failed save keeps the last saved recipe, and only unsaved edits enable saving. */
class RecipeBuilderStateTest {
    /**
     * The recipe is passed as both the first and the third argument, and the last call state
     * already holds a Unit success.
     */
    private fun state(recipe: RecipeBuilderModel, saved: SavedMutationCallState<RecipeBuilderModel> = SavedMutationCallState()) =
        RecipeBuilderState(recipe, RecipeBuilderMode.NEW, recipe, null, false, saved, SavedMutationCallState(), SavedMutationCallState(lastSuccessState = Unit))

    @Test
    fun aFailedSaveKeepsTheLastSavedRecipe() {
        val saved = RecipeBuilderModel(title = "Soep")

        // Starting from SUCCESS with saved as its value, a failure result moves the state to ERROR
        // and keeps saved.
        val failed = SavedMutationCallState(MutationState.SUCCESS, saved)
            .updateMutationState(Result.failure<RecipeBuilderModel>(IllegalStateException("offline"))) { it }

        assertEquals(SavedMutationCallState(MutationState.ERROR, saved), failed)
    }

    @Test
    fun anEditAfterTheLastSaveMakesTheRecipeUnsaved() {
        val saved = RecipeBuilderModel(title = "Soep")

        // A title that differs from the saved one only by surrounding spaces still counts as
        // saved, while a different title does not.
        assertTrue(state(RecipeBuilderModel(title = " Soep "), SavedMutationCallState(MutationState.SUCCESS, saved)).isRecipeSaved)
        assertFalse(state(RecipeBuilderModel(title = "Tomatensoep"), SavedMutationCallState(MutationState.SUCCESS, saved)).isRecipeSaved)
        // an untouched new recipe has nothing to save
        assertTrue(state(RecipeBuilderModel()).isSaveEnabled)
    }
}
