/*
 * Routes a fragment result bundle from the specify-ingredients flow to its callbacks by checking
 * keys in a fixed priority: added products first, then changed ingredients, then serving size
 * alone. Serving size is also forwarded after either of the first two when present, and a bundle
 * with none of the three keys triggers no callback.
 */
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
        if (result.containsKey("specify_ingredients_added_products_count_result")) {
            val count = getRequiredInt("specify_ingredients_added_products_count_result", result)
            val productIds = getAddedProductIdsResult(result)
            // Products are reported before the serving size, so a caller sees the count and ids
            // first.
            onProductsAdded(count, productIds)
            // The serving size is read only when the sender included it, since the sender can leave it out.
            if (result.containsKey("specify_ingredients_added_serving_size_result")) {
                onServingSizeChanged(getRequiredInt("specify_ingredients_added_serving_size_result", result))
            }
        } else if (result.containsKey("specify_ingredients_added_ingredients_result")) {
            val count = getRequiredInt("specify_ingredients_added_ingredients_result", result)
            onIngredientsChanged(count)
            if (result.containsKey("specify_ingredients_added_serving_size_result")) {
                onServingSizeChanged(getRequiredInt("specify_ingredients_added_serving_size_result", result))
            }
        } else if (result.containsKey("specify_ingredients_added_serving_size_result")) {
            onServingSizeChanged(getRequiredInt("specify_ingredients_added_serving_size_result", result))
        }
    }
}
