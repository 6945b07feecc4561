/*
 * Holds a three-item sample ingredient list and a LazyListScope extension that adds one lazy row
 * per ingredient, each drawn by RenderIngredient with a click that reports its row position.
 */
package app.bubble.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import app.cart.ui3.RenderIngredient
import app.cooking.base.ItemContentType
import app.model.RecipeIngredientModel
import app.recipe.viewdata.IngredientListViewData
import app.recipe.viewdata.IngredientViewData

/**
 * Sample data with three ingredients, ids 123, 456 and 789, each paired with 0 to 2 and a boolean.
 */
private val ingredients = IngredientListViewData(
    ingredients = listOf(
        IngredientViewData(
            RecipeIngredientModel(completeText = "270 g rollen vers bladerdeeg", id = 123),
            Pair(0, true),
        ),
        IngredientViewData(
            RecipeIngredientModel(completeText = "125 g mascarpone", id = 456),
            Pair(1, false),
        ),
        IngredientViewData(
            RecipeIngredientModel(completeText = "100 g muhammara", id = 789),
            Pair(2, true),
        ),
    ),
)
const val defaultIndex = 0

fun LazyListScope.showIngredients(
    modifier: Modifier,
    ingredientList: IngredientListViewData,
    onClick: (Int, IngredientViewData) -> Unit
) {
    // Each item is its own key, so the list must not hold two equal items. The shared content type
    // lets rows reuse compositions. Tapping the second row calls onClick with 1.
    itemsIndexed(
        ingredientList.ingredients,
        key = { _, item -> item },
        contentType = { _, _ -> ItemContentType.INGREDIENT_ITEM },
    ) { index, ingredient ->
        RenderIngredient(
            modifier,
            ingredient,
            { onClick(index, ingredient) },
        )
    }
}
