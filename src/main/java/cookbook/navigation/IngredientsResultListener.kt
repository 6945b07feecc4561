/*
 * Calls one of two callbacks for the ingredients sheet's result. The choice depends only on which
 * count key the result bundle contains; the values themselves are ignored.
 */
package cookbook.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class IngredientsResultListener(
    private val onProductsAdded: () -> Unit,
    private val onIngredientsAdded: () -> Unit,
) : FragmentResultListener {
    override fun onFragmentResult(key: String, result: Bundle) {
        if (
            key == "specify_ingredients_result_key"
        ) {
            // The products key is checked first, so a bundle with both keys fires only
            // onProductsAdded, and a bundle with neither fires nothing.
            when {
                result.containsKey(
                    "specify_ingredients_added_products_count_result"
                ) -> onProductsAdded()
                result.containsKey(
                    "specify_ingredients_added_ingredients_result"
                ) -> onIngredientsAdded()
            }
        }
    }
}
