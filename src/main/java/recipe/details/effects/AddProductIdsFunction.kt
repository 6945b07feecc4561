package recipe.details.effects

import kotlin.jvm.internal.FunctionReferenceImpl
import app.cooking.base.RecipeDetailViewModel

// Function reference to RecipeDetailViewModel.addProductsFromRecipe.
internal class AddProductIdsFunction : FunctionReferenceImpl, Function2<Int, List<String?>, kotlin.Unit> {
    /**
     * All arguments go unchanged to FunctionReferenceImpl; this class only adds invoke.
     */
    constructor(i2: Int, i: Int, kClass: Class<*>, obj: Any?, str: String?, str2: String?) : super(i2, i, kClass, obj, str, str2) {
    }

    /**
     * Casts the receiver held in b on every call; a receiver of another type throws
     * ClassCastException.
     */
    override fun invoke(p0: Int, p1: List<String?>) = (this.b as RecipeDetailViewModel).addProductsFromRecipe(p0, p1)
}
