package weekmenu2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import helpers.getAddedProductIdsResult
import helpers.getRequiredInt

internal class SpecifyIngredientsResultListener(
    private val onProductsAdded: (Int, ArrayList<Int>) -> Unit,
    private val onServingSizeChanged: (Int) -> Unit,
    private val onIngredientsChanged: (Int) -> Unit
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Only one branch runs per result, checked in this order, so the added-products key wins
        // when several keys are present.
        if (result.containsKey("specify_ingredients_added_products_count_result")) {
            val count = getRequiredInt("specify_ingredients_added_products_count_result", result)
            val productIds = getAddedProductIdsResult(result)
            onProductsAdded(count, productIds)
            // The serving size key must be present here too, since getRequiredInt is used for it.
            onServingSizeChanged(getRequiredInt("specify_ingredients_added_serving_size_result", result))
        } else if (result.containsKey("specify_ingredients_added_ingredients_result")) {
            val count = getRequiredInt("specify_ingredients_added_ingredients_result", result)
            onIngredientsChanged(count)
            onServingSizeChanged(getRequiredInt("specify_ingredients_added_serving_size_result", result))
        } else if (result.containsKey("specify_ingredients_added_serving_size_result")) {
            onServingSizeChanged(getRequiredInt("specify_ingredients_added_serving_size_result", result))
        }
    }
}
