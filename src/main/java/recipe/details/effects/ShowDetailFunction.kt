package recipe.details.effects

import Vh.q_2
import app.cooking.base.RecipeDetailViewModel
import kotlin.Unit

// Function reference to RecipeDetailViewModel.showShareDetail.
internal class ShowDetailFunction(i2: Int, i: Int, kClass: Class<*>?, obj: Any?, str: String?, str2: String?) : q_2(i2, i, kClass, obj, str, str2), Function0<kotlin.Unit> {
    /**
     * Block body, so invoke returns Unit whatever showShareDetail returns.
     */
    override fun invoke() {
        (this.b as RecipeDetailViewModel).showShareDetail()
    }
}
