/*
 * Adds the loaded recipe's selected ingredients to a list. Each selected ingredient becomes an
 * IngredientIdentifier carrying its position. For a shoppable recipe, it sends a
 * TelteLioBottomSheet destination with servings and list details and tracks AddIngredientsAction2.
 * Otherwise it builds IngredientModel entries, passes them to garleTro.update and sends a snack
 * bar event.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.base

import kotlin.jvm.internal.FunctionReferenceImpl
import app.checkout7.IngredientModel
import app.helpers.IngredientNameParser
import app.models.IngredientIdentifier
import app.recipe.action.AddIngredientsAction2
import model.convert.asApiRecipe

class SaveShoppingListFunction(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        val viewModel = receiver as RecipeDetailViewModel
        val loadedState = viewModel.stateHolder.state.value.asLoaded() ?: return
        val recipeDetail = loadedState.recipeDetail ?: return
        // Indices come from the full ingredient list, not the filtered one. With ingredients A, B
        // and C where only C is selected, the result holds one identifier, built with i = 2.
        val selectedIngredients = recipeDetail.ingredientList.ingredients.mapIndexedNotNull { i, ingredient ->
            if (ingredient.isSelected.second) {
                IngredientIdentifier(ingredient.ingredientModel.asApiRecipe(), i)
            } else {
                null
            }
        }
        // With nothing selected, no destination, update or event happens.
        if (selectedIngredients.isNotEmpty()) {
            if (recipeDetail.isShoppableRecipe) {
                // Without a current serving state, the shoppable path does nothing, not even
                // tracking.
                recipeDetail.servingState.current()?.let {
                    viewModel.navigator.send(
                        Destination.TelteLioBottomSheet(
                            recipeId = recipeDetail.recipeId,
                            servings = it.currentServings,
                            servingType = it.type,
                            ingredientIdentifiers = selectedIngredients,
                            boostedProductId = viewModel.shoppingList.listId,
                            listName = viewModel.listName
                        )
                    )
                    viewModel.eventTracker.track(
                        AddIngredientsAction2(recipeDetail)
                    )
                }
            } else {
                // Each model maps to the quantity 1. associate keeps the last pair for equal keys,
                // so models that are equal collapse into one entry.
                val ingredientMap = selectedIngredients.m0().associate { ingredient ->
                    val ingredientText = ingredient.ingredient.completeText.orEmpty()
                    val translatedText = viewModel.textTranslator.translate(ingredientText).trim().toString()

                    IngredientModel(
                        recipeId = recipeDetail.recipeId,
                        name = IngredientNameParser.parseName(translatedText),
                        originalName = translatedText
                    ) to 1
                }
                viewModel.garleTro.update(ingredientMap)
                viewModel.snackBarEvents.send(SnackBarEvent.RetrySnackBar)
            }
        }
    }
}
