/*
 * Click callback that ignores its argument and calls action with the item, index and key captured
 * when it was built.
 */
package app.compose.lambdas

import app.recipe2.RecipeModelViewData

class ItemClickHandler(
    private val action: (RecipeModelViewData, Int, String) -> Unit,
    private val item: RecipeModelViewData,
    private val index: Int,
    private val key: String,
) : (RecipeModelViewData) -> Unit {
    override fun invoke(it: RecipeModelViewData) {
        action(item, index, key)
    }
}
