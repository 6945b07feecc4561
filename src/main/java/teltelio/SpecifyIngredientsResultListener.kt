/*
 * Maps the result Bundle from the ingredient-specification sheet onto one of three callbacks. The
 * branches are tried in order: a product count wins over an ingredient count, which wins over a
 * bare serving size, so each result runs at most one branch. The first two branches also forward
 * the serving size, as null when it is absent. A Bundle with none of the three keys triggers no
 * callback. The keys match the ones TelteLioFragment.dismissWithResult writes.
 */
package teltelio

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.helpers.getAddedProductIdsResult
import app.helpers.getRequiredInt

class SpecifyIngredientsResultListener(
    private val onProductsAdded: (
        addedProductsCount: Int?,
        addedProductIds: ArrayList<String>
    ) -> Unit,
    private val onServingSizeChanged: (servingsSize: Int?) -> Unit,
    private val onIngredientsAdded: (addedIngredientsCount: Int?) -> Unit
) : FragmentResultListener {

    /**
     * requestKey is not read, so this listener handles every result delivered under whatever key
     * it is registered for.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when {
            result.containsKey("specify_ingredients_added_products_count_result") -> {
                val addedProductCount =
                    result.getRequiredInt("specify_ingredients_added_products_count_result")
                // The ids are read through a helper rather than a key shown here, and they are
                // passed on together with the count.
                val addedProductIds = result.getAddedProductIdsResult()
                onProductsAdded(addedProductCount, addedProductIds)
                // The serving size is read only when the sender included it, since the sender can
                // leave it out.
                onServingSizeChanged(
                    if (result.containsKey("specify_ingredients_added_serving_size_result"))
                        result.getRequiredInt("specify_ingredients_added_serving_size_result")
                    else null
                )
            }

            result.containsKey("specify_ingredients_added_ingredients_result") -> {
                val addedIngredients =
                    result.getRequiredInt("specify_ingredients_added_ingredients_result")
                onIngredientsAdded(addedIngredients)
                // Example: a Bundle holding only an ingredients count of 3 calls
                // onIngredientsAdded(3) and then onServingSizeChanged(null).
                onServingSizeChanged(
                    if (result.containsKey("specify_ingredients_added_serving_size_result"))
                        result.getRequiredInt("specify_ingredients_added_serving_size_result")
                    else null
                )
            }

            result.containsKey("specify_ingredients_added_serving_size_result") -> {
                // This branch runs only when no count key is present, for example a Bundle holding
                // only a serving size of 4, which calls onServingSizeChanged(4) and nothing else.
                onServingSizeChanged(result.getRequiredInt("specify_ingredients_added_serving_size_result"))
            }
        }
    }
}
