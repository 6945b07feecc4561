/*
 * Ends a recipe selection step. It posts Destination.Back, tracks a HighlightedRecipeEvent with
 * the selection flag and title, and then tracks either a SelectRecipeEvent for the first recipe or
 * a WeekMenuPage event.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import app.analytics.events4.SelectRecipeEvent
import app.analytics.events4.WeekMenuPage
import app.home.Destination
import app.recipe.event.HighlightedRecipeEvent
import app.recipe2.RecipeModelViewData

public class OnRecipesSelected(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any,
    signature: kotlin.String,
    name: kotlin.String
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function3<Boolean, List<RecipeModelViewData>, String, Unit> {
    override fun invoke(
        isRecipeSelected: Boolean,
        recipes: List<RecipeModelViewData>,
        selectedRecipeTitle: String
    ) {
        val viewModel: CookingOverviewViewModel = this.receiver as CookingOverviewViewModel
        // Back is posted before any tracking happens.
        viewModel.eventChannel.post(Destination.Back)
        viewModel.eventTracker.track(HighlightedRecipeEvent(isRecipeSelected, selectedRecipeTitle))
        viewModel.eventTracker.track(
            event = if (isRecipeSelected) {
                // Only the first recipe is reported. An empty list with isRecipeSelected true
                // throws NoSuchElementException, and by then Back has already been posted.
                SelectRecipeEvent(recipe = recipes.first())
            } else WeekMenuPage()
        )
    }
}
