package app.product.details2

import app.functional.ComposableFunction3
import app.recipe2.RecipeModelViewData

/**
 * Accepts all three arguments and does nothing with them.
 */
class IgnoredArgsHandler : ComposableFunction3<String, RecipeModelViewData, Int, Unit> {

	override operator fun invoke(text: String, recipeModel: RecipeModelViewData, number: Int): Unit {
	}
}
