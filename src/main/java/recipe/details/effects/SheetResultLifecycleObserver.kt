/*
 * Registers the fragment result listeners through which the favorites, specify-ingredients,
 * variants and more-options sheets report back to the recipe detail view model. Registration runs
 * on each ON_START. Because setFragmentResultListener replaces any listener already set for the
 * same key, repeated starts do not stack listeners. Each listener is bound to lifecycleOwner, so
 * results arrive only while it is at least started, and the listener is dropped when it is
 * destroyed.
 */
package recipe.details.effects

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.cooking.base.MoreOptionsResultListener
import app.cooking.base.RecipeDetailViewModel
import app.dispatch.FragmentResultListenerAdapter
import app.bundle2.ParcelableCompat
import app.recipe.viewdata.RecipeVariantViewData
import teltelio.SpecifyIngredientsResultListener

internal class SheetResultLifecycleObserver(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: RecipeDetailViewModel,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other event is ignored; nothing is unregistered on stop, because cleanup relies on
        // lifecycleOwner.
        when (event) {
            Lifecycle.Event.ON_START -> {
                fragmentManager.setFragmentResultListener(
                    "favorites_bottom_sheet",
                    lifecycleOwner,
                    FragmentResultListenerAdapter(viewModel, 1)
                )
                fragmentManager.setFragmentResultListener(
                    "specify_ingredients_result_key",
                    lifecycleOwner,
                    SpecifyIngredientsResultListener(
                        onProductsAdded = viewModel::onProductsAddedToCart,
                        onServingSizeChanged = viewModel::onServingSizeChanged,
                        onIngredientsAdded = viewModel::onIngredientsAddedToCart,
                    )
                )
                fragmentManager.setFragmentResultListener(
                    "variants_result",
                    lifecycleOwner,
                    // built in place of the merged app.player.ui.CallbackAdapter
                    // (also an ad-view provider of the video player), which comes in with that player.
                    { _, result ->
                        if (result.containsKey("variants_result_item")) {
                            // A result without variants_result_item is ignored. A result that has
                            // the key but no readable RecipeVariantViewData throws
                            // IllegalStateException.
                            viewModel.onRecipeVariantSelected(ParcelableCompat.getParcelable(result, "variants_result_item",
                                RecipeVariantViewData::class.java) ?: error("Parcelable with key variants_result_item not found"))
                        }
                    }
                )
                // Print needs the activity, so it is wrapped in a lambda that captures it; edit
                // and share are passed as method references.
                fragmentManager.setFragmentResultListener("more_options_sheet_result",
                    lifecycleOwner,
                    MoreOptionsResultListener(
                        onEdit = viewModel::onEditClick,
                        onShare = viewModel::onShareClick,
                        onPrint = {
                            viewModel.onPrintClick(activity)
                        }
                    )
                )
            }
            else -> Unit
        }
    }
}
