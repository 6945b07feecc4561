/*
 * Accepts a recipes lane and a string and does nothing with either.
 */
package app.product.details2

import app.recipe2.RecipesLaneViewData

class NoOpPairCallback : Function2<RecipesLaneViewData, String, Unit> {
    override fun invoke(p1: RecipesLaneViewData, p2: String) {
        // Ignores both arguments.
    }
}
