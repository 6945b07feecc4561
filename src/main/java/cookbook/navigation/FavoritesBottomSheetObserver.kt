/*
 * Wires the cookbook overview's dialog and sheet results back into its view model. On each
 * ON_START it sets fragment-result listeners for four request keys: the favorites sheet, the
 * category name edit dialog, the delete confirmation and the ingredients sheet. Each listener is
 * bound to the given lifecycleOwner, so the FragmentManager drops it when that owner is destroyed.
 * A new listener replaces the previous one for the same key, so registering again on every start
 * does not stack callbacks.
 */
package cookbook.navigation

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.cookbook.CookbookCategoryOverviewViewModel

class FavoritesBottomSheetObserver(
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val delegate: CookbookCategoryOverviewViewModel,
) : LifecycleEventObserver {
    /**
     * The source argument is ignored; the listeners are bound to the lifecycleOwner passed to the
     * constructor.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                with(delegate) {
                    // The favorites sheet's payload is ignored; any result only triggers a refresh
                    // of the favorites.
                    fragmentManager.setFragmentResultListener(
                        "favorites_bottom_sheet",
                        lifecycleOwner,
                        FragmentResultListener { _, _ ->
                            onRefreshFavoritesClicked()
                        }
                    )

                    fragmentManager.setFragmentResultListener(
                        "editTextDialogRequestKey",
                        lifecycleOwner,
                        // The edit dialog's positive button sends the typed name.
                        FragmentResultListener { _, result -> onMoreMenuEditPositiveButtonClicked(result.getString("editTextDialogResult")) }
                    )

                    fragmentManager.setFragmentResultListener(
                        "more_menu_delete_category_fragment_tagpositive_button_key",
                        lifecycleOwner,
                        FragmentResultListener { _, _ -> onMoreMenuDeletePositiveButtonClicked() }
                    )

                    // Method references to the view model are passed, so IngredientsResultListener
                    // decides which of the two callbacks runs.
                    fragmentManager.setFragmentResultListener(
                        "specify_ingredients_result_key",
                        lifecycleOwner,
                        IngredientsResultListener(
                            onProductsAdded = this::onProductsAddedResult,
                            onIngredientsAdded = this::onIngredientsAddedResult
                        )
                    )
                }
            }
            else -> Unit
        }
    }
}
