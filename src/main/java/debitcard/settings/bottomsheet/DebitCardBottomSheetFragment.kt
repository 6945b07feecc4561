/*
 * Shows a bottom sheet whose Compose list is built from parcelable view data passed in the
 * fragment arguments. When a row is picked, the sheet posts that row as a fragment result under a
 * fixed request key and then dismisses itself.
 */
package debitcard.settings.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.theme5.AppTheme
import app.theme5.AppThemeFromSettings
import app.bottomsheet2.ThemedBottomSheetFragment
import app.addoptions.AddOptionsBottomSheetViewData
import app.recipe.ui5.RecipeItemList
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

internal class DebitCardBottomSheetFragment : ThemedBottomSheetFragment() {
    val onDismiss: () -> Unit = { dismiss() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // If the argument is missing, the sheet falls back to view data with an empty list, so it
        // renders with no rows.
        val viewData = arguments?.getParcelable<AddOptionsBottomSheetViewData>("bottom_sheet_view_data_key")
            ?: AddOptionsBottomSheetViewData(emptyList())
        return ComposeView(inflater.context).apply {
            // The composition is disposed when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

            setContent {
                AppThemeFromSettings {
                    // The trailing lambda maps each row to its own click handler.
                    RecipeItemList(viewData) { row ->
                        {
                            // The result is set before dismissing so that a listener registered
                            // for this request key receives the row.
                            setFragmentResult("bottom_sheet_request_key", bundleOf("bottom_sheet_result" to row))
                            onDismiss()
                        }
                    }
                }
            }
        }
    }
}
