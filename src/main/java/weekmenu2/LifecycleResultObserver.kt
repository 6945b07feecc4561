/*
 * Registers the week menu's fragment result listeners each time the observed lifecycle reaches
 * ON_START, and forwards favorites results and ingredient-selection results to the view model.
 * Both listeners are bound to lifecycleOwner. The fragment manager keeps one listener per key and
 * removes it when that owner is destroyed. Registering again on a later start replaces the earlier
 * listener instead of adding a second one.
 */
package weekmenu2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentResultListener
import recipe.details.effects.getFavoritesResult
import teltelio.SpecifyIngredientsResultListener
import app.ui.hilt2.WeekMenuViewModel

private const val FAVORITES_RESULT_KEY: String = "favorites_bottom_sheet"
private const val SPECIFY_INGREDIENTS_RESULT_KEY: String = "specify_ingredients_result_key"

class LifecycleResultObserver(
    private val delegate: WeekMenuViewModel,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other events are ignored, and source is unused because the listeners are tied to
        // lifecycleOwner instead.
        if (event == Lifecycle.Event.ON_START) {
            fragmentManager.setFragmentResultListener(
                FAVORITES_RESULT_KEY,
                lifecycleOwner,
                FragmentResultListener { _, result -> delegate.onFavoritesResult(getFavoritesResult(result)) }
            )
            // The middle callback is an empty lambda: serving size results are ignored.
            fragmentManager.setFragmentResultListener(
                SPECIFY_INGREDIENTS_RESULT_KEY,
                lifecycleOwner,
                SpecifyIngredientsResultListener(
                    delegate::onProductsAddedToCart,
                    {},
                    delegate::onIngredientsAddedToCart,
                )
            )
        }
    }
}
