/*
 * Adapts a four-argument recipe click callback to three arguments by appending the index fixed at
 * construction.
 */
package app.cooking.overview

import app.recipe2.RecipeModelViewData

class RecipeItemClickAdapter(private val callback: (RecipeModelViewData, Int, String, Int) -> Unit, val index: Int) : (RecipeModelViewData, Int, String) -> Unit {

    override fun invoke(p1: RecipeModelViewData, p2: Int, p3: String) {
        callback.invoke(p1,p2,p3,index)
    }
}
