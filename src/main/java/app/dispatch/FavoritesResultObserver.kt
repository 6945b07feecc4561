/*
 * Registers three fragment result listeners on the given FragmentManager each time the observed
 * lifecycle reaches ON_START. Each listener adapts a result bundle into a call on
 * CookingOverviewViewModel. EffectAndNavHostCallback attaches this observer in its kind 0 branch.
 * The listeners are scoped to lifecycleOwner, so FragmentManager drops them when that owner is
 * destroyed.
 */
package app.dispatch

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.cooking.overview.CookingOverviewViewModel

/**
 * Observer that, once the lifecycle starts, registers the fragment result listeners for the favorites,
 * week menu and specify-ingredients results and forwards those results to the [CookingOverviewViewModel].
 *
 * @property fragmentManager The FragmentManager to set the listeners on.
 * @property lifecycleOwner The LifecycleOwner to tie the listeners' lifetime to.
 * @property viewModel The [CookingOverviewViewModel] that receives the results.
 */
class FavoritesResultObserver(
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: CookingOverviewViewModel
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START registers. On a later restart the same keys are set again, and
        // FragmentManager replaces the listener already stored for each request key instead of
        // adding a second one.
        if (event == Lifecycle.Event.ON_START) {
            // Favorites results go through FragmentResultListenerAdapter with kind 0. That adapter
            // casts the ViewModelCallbackAction to a function taking a nullable FavoritesResult,
            // so the action must be one.
            fragmentManager.setFragmentResultListener(
                "favorites_bottom_sheet",
                lifecycleOwner,
                FragmentResultListenerAdapter(
                    ViewModelCallbackAction(
                        1,
                        0,
                        CookingOverviewViewModel::class.java,
                        viewModel,
                        "onFavoriteResult",
                        "onFavoriteResult(Lnl/ah/appie/framework/navigation/args/FavoritesBottomSheetResult;)V"
                    ),
                    0
                )
            )
            fragmentManager.setFragmentResultListener(
                "result_key_week_menu",
                lifecycleOwner,
                WeekMenuResultListener(
                    RecommendedRecipesToggleAction(
                        1,
                        0,
                        CookingOverviewViewModel::class.java,
                        viewModel,
                        "onRecommendedRecipesPreferencesResult",
                        "onRecommendedRecipesPreferencesResult(Z)V"
                    )
                )
            )
            // Both actions are handed to IngredientsResultListener. It runs the products action
            // when the bundle holds an added products count, and otherwise runs the ingredients
            // action when it holds added ingredients. A bundle with neither key calls nothing.
            fragmentManager.setFragmentResultListener(
                "specify_ingredients_result_key",
                lifecycleOwner,
                IngredientsResultListener(
                    EmitFirstEventAction(
                        0,
                        0,
                        CookingOverviewViewModel::class.java,
                        viewModel,
                        "onProductsAddedToCart",
                        "onProductsAddedToCart()V"
                    ),
                    EmitSecondEventAction(
                        0,
                        0,
                        CookingOverviewViewModel::class.java,
                        viewModel,
                        "onIngredientsAddedToCart",
                        "onIngredientsAddedToCart()V"
                    )
                )
            )
        }
    }
}
