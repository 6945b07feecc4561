package app.product.details2

import kotlin.jvm.functions.Function3
import app.recipe2.RecipeModelViewData

/**
 * Three-argument callback that ignores all its arguments and does nothing, for places that need a
 * handler but no behaviour.
 */
class IgnoredArgsHandler : Function3<String, RecipeModelViewData, Int, Unit> {

	override operator fun invoke(text: String, recipeModel: RecipeModelViewData, number: Int): Unit {
	}
}
