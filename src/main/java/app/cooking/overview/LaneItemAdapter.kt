/*
 * Wraps a three-argument callback as a function object and passes the string, recipe and number
 * straight through.
 */
package app.cooking.overview

import app.recipe2.RecipeModelViewData

class LaneItemAdapter(private val callback: (String, RecipeModelViewData, Int) -> Unit) : (String, RecipeModelViewData, Int) -> Unit {

    override fun invoke(p1: String, p2: RecipeModelViewData, p3: Int) {
        return callback.invoke(p1, p2, p3)
    }
}
