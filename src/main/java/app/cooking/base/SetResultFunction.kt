/*
 * Posts the chosen variant to the parent fragment manager under "variants_result", with the
 * variant stored as "variants_result_item", then dismisses the sheet, so the result is set before
 * the sheet closes.
 */
package app.cooking.base

import androidx.core.os.bundleOf
import app.recipe.viewdata.RecipeVariantViewData

class SetResultFunction(private val fragment: VariantsBottomSheet) : (RecipeVariantViewData) -> Unit {
    override fun invoke(variant: RecipeVariantViewData) {
        fragment.parentFragmentManager.setFragmentResult(
            "variants_result",
            bundleOf("variants_result_item" to variant)
        )
        fragment.dismiss()
    }
}
