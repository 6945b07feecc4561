/*
 * On every ON_START, registers fragment-result listeners for the favorites bottom sheet and for
 * the specify-ingredients result. Each result is routed to the cookbook view model. Both listeners
 * are bound to lifecycleOwner, so FragmentManager only delivers results while that owner is
 * started. A later registration under the same key replaces the earlier one.
 */
package app.feature.recipesearch

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.hilt.fragment3.CookbookViewModel
import teltelio.SpecifyIngredientsResultListener

class BottomSheetResultObserver(
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val delegate: CookbookViewModel,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other lifecycle events are ignored. A restart registers the listeners again, which
        // replaces the previous ones for the same keys.
        if (event == Lifecycle.Event.ON_START) {
            // Bottomsheet result listener
            fragmentManager.setFragmentResultListener(
                "favorites_bottom_sheet",
                lifecycleOwner,
                FragmentResultListener { _, result -> delegate.onFavoritesResult(result) },
            )

            // Products added (the merged ResultCallbackAdapter's kind 0, built here in place).
            val onProductsAdded = delegate::onProductsAdded
            val onIngredientsAdded = delegate::onIngredientsAdded
            // Serving-size results are received but discarded by this no-op lambda.
            val onServingSizeResult: (Int?) -> Unit = {}

            // Specify ingredients result listener
            fragmentManager.setFragmentResultListener(
                "specify_ingredients_result_key",
                lifecycleOwner,
                SpecifyIngredientsResultListener(
                    onProductsAdded,
                    onServingSizeResult,
                    onIngredientsAdded,
                ),
            )
        }
    }
}
