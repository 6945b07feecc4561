/*
 * Rebuilds the ingredients from the given models. The ids of ingredients currently marked selected
 * go to ShoppableLambda, which supplies each new entry's selection; a null list gives no
 * ingredients.
 */
package app.cooking.base

import app.model.RecipeIngredientModel
import app.mylist.lambdas.ShoppableLambda
import app.recipe.viewdata.RecipeDetailViewData

fun RecipeDetailViewData.withSelectedIds(ids: List<RecipeIngredientModel>?): RecipeDetailViewData =
    copy(
        ingredients = ingredients.ingredients
            .mapNotNull { if (it.isSelected.second) it.ingredientModel.id else null }
            .let { ids.toSelectableIngredients(ShoppableLambda(it, 2)) }
    )
