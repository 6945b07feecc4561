package weekmenu2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.favorites.FavorizeResultListener
import app.ui.hilt2.WeekMenuViewModel

private const val FAVORITES_RESULT_KEY: String = "favorites_bottom_sheet"
private const val SPECIFY_INGREDIENTS_RESULT_KEY: String = "specify_ingredients_result_key"

class LifecycleResultObserver(
    private val delegate: WeekMenuViewModel,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Listeners are set again on every start; setting a listener for the same key replaces the
        // earlier one, so nothing accumulates.
        if (event == Lifecycle.Event.ON_START) {
            fragmentManager.setFragmentResultListener(
                FAVORITES_RESULT_KEY,
                lifecycleOwner,
                FavorizeResultListener(delegate)
            )
            // The middle callback is an empty lambda, so that result path is ignored for
            // ingredient results.
            fragmentManager.setFragmentResultListener(
                SPECIFY_INGREDIENTS_RESULT_KEY,
                lifecycleOwner,
                SwitchableProductResultListener(
                    delegate::onSpecifyIngredientsResult,
                    {},
                    delegate::onSpecifyIngredientsFailed,
                )
            )
        }
    }
}
