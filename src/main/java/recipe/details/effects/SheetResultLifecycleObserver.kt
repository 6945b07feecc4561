package recipe.details.effects

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.cooking.base.MoreOptionsResultListener
import app.cooking.base.RecipeDetailViewModel
import app.dispatch.FragmentResultListenerAdapter
import app.player.ui.CallbackAdapter
import teltelio.SpecifyIngredientsResultListener

/**
 * Routes the results of the favorites, ingredients, variants and more-options sheets back into the
 * view model.
 */
internal class SheetResultLifecycleObserver(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: RecipeDetailViewModel,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Listeners are registered on every ON_START. A later call with the same key replaces
            // the earlier listener, and lifecycleOwner removes them when it is destroyed.
            Lifecycle.Event.ON_START -> {
                fragmentManager.setFragmentResultListener(
                    "favorites_bottom_sheet",
                    lifecycleOwner,
                    FragmentResultListenerAdapter(viewModel)
                )
                fragmentManager.setFragmentResultListener(
                    "specify_ingredients_result_key",
                    lifecycleOwner,
                    SpecifyIngredientsResultListener(
                        onProductsAdded = viewModel::onProductsAddedToCart,
                        onServingSizeResult = viewModel::onServingSizeChanged,
                        onIngredientsAdded = viewModel::onIngredientsAddedToCart,
                    )
                )
                fragmentManager.setFragmentResultListener(
                    "variants_result",
                    lifecycleOwner,
                    CallbackAdapter(viewModel::onRecipeVariantSelected)
                )
                // Printing needs the activity, so this callback captures it instead of passing a
                // method reference.
                fragmentManager.setFragmentResultListener("more_options_sheet_result",
                    lifecycleOwner,
                    MoreOptionsResultListener(
                        onEditClick = viewModel::onEditClick,
                        onShareClick = viewModel::onShareClick,
                        onPrintClick = {
                            viewModel.onPrintClick(activity)
                        }
                    )
                )
            }
            else -> Unit
        }
    }
}
