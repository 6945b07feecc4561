/*
 * Feeds hand-built result bundles to SpecifyIngredientsResultListener and records every callback
 * as a string in calls. The asserted list therefore shows both which callbacks fired and in what
 * order. JUnit makes a new instance for each test, so each test starts with an empty list.
 */
package teltelio

import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The specify-ingredients sheet's result becomes the callbacks: added products win over added ingredients; a serving size alone only resizes. */
@RunWith(RobolectricTestRunner::class)
class SpecifyIngredientsResultListenerTest {
    /**
     * Each callback appends one line in the form "<kind> <arguments>", so order and arguments are
     * compared in a single assertion.
     */
    private val calls = mutableListOf<String>()
    private val listener = SpecifyIngredientsResultListener(
        onProductsAdded = { count, ids -> calls += "products $count $ids" },
        onServingSizeChanged = { calls += "servings $it" },
        onIngredientsAdded = { calls += "ingredients $it" },
    )

    @Test
    fun addedProductsAreReportedWithTheirIdsAndTheServingSize() {
        listener.onFragmentResult(
            "specify_ingredients_result_key",
            bundleOf(
                "specify_ingredients_added_products_count_result" to 2,
                "specify_ingredients_added_product_ids_result" to arrayListOf("wi1", "wi2"),
                "specify_ingredients_added_ingredients_result" to 5,
                "specify_ingredients_added_serving_size_result" to 4,
            ),
        )
        // The added-ingredients count of 5 appears in no call: when products are present, the
        // ingredients callback is not made, and the serving size follows the products call.
        assertEquals(listOf("products 2 [wi1, wi2]", "servings 4"), calls)
    }

    @Test
    fun aServingSizeAloneOnlyChangesTheServings() {
        listener.onFragmentResult("specify_ingredients_result_key", bundleOf("specify_ingredients_added_serving_size_result" to 3))
        // With neither products nor ingredients in the bundle, only the servings callback fires.
        assertEquals(listOf("servings 3"), calls)
    }

    @Test
    fun addedProductsWithoutAServingSizeAreReported() {
        listener.onFragmentResult(
            "specify_ingredients_result_key",
            bundleOf(
                "specify_ingredients_added_products_count_result" to 1,
                "specify_ingredients_added_product_ids_result" to arrayListOf("wi1"),
            ),
        )
        // Without a serving size key, the servings callback still fires after the products call
        // and receives null.
        assertEquals(listOf("products 1 [wi1]", "servings null"), calls)
    }

}
