package app.dispatch

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Listens for results from the fragment managing the specification of ingredients.
 * It invokes the callback that matches the kind of result received.
 *
 * @property onProductsAddedCallback Callback executed when the result holds an added products count.
 * @property onIngredientsAddedCallback Callback executed when the result holds added ingredients.
 */
class IngredientsResultListener(
    private val onProductsAddedCallback: () -> Unit,
    private val onIngredientsAddedCallback: () -> Unit
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "specify_ingredients_result_key" -> {
                // Products take priority. When both keys are present, only the products callback
                // runs. When neither is present, no callback runs.
                if (result.containsKey("specify_ingredients_added_products_count_result")) {
                    onProductsAddedCallback.invoke()
                } else if (result.containsKey("specify_ingredients_added_ingredients_result")) {
                    onIngredientsAddedCallback.invoke()
                }
            }
        }
    }
}
