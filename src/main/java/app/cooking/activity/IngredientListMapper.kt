/*
 * Converts nullable recipe tip models into a tip collection view data by copying each model's type
 * and value. A null list gives an empty collection instead of failing.
 */
package app.cooking.activity

import app.model.RecipeTipModel
import app.recipe.viewdata.TipCollectionViewData
import app.recipe.viewdata.TipViewData

object IngredientListMapper {
    fun mapIngredients(ingredients: List<RecipeTipModel>?): TipCollectionViewData =
        TipCollectionViewData(
            ingredients?.map { ingredientModel ->
                TipViewData(
                    type = ingredientModel.type,
                    value = ingredientModel.value,
                )
            } ?: emptyList(),
        )
}
