/*
 * Bottom sheet that shows recipe variants in Compose and reports the chosen one to its parent. It
 * reads the variants and the selected recipe id from its arguments and hosts a VariantSheet in a
 * ComposeView. Closing calls DismissFunction, and picking a variant calls SetResultFunction.
 */
package app.cooking.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.bottomsheet2.ThemedBottomSheetFragment
import app.recipe.viewdata.RecipeVariantsViewData
import app.recipe.ui4.VariantSheet
import app.theme5.AppThemeFromSettings as AppTheme
import androidx.compose.ui.platform.ViewCompositionStrategy

class VariantsBottomSheet : ThemedBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        val variants =
            arguments?.getParcelable<RecipeVariantsViewData>("variants_key") ?: return null
        // A missing key reads as 0 rather than null, so this null return only happens without
        // arguments, which the variants check already handles.
        val selectedId = arguments?.getInt("selected_recipe_id_key") ?: return null

        return ComposeView(inflater.context).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The callbacks are remembered per fragment, so recomposition reuses the same
                    // instances.
                    VariantSheet(
                        viewData = variants,
                        selectedVariantId = selectedId,
                        onClose = remember(this@VariantsBottomSheet) { DismissFunction(this@VariantsBottomSheet) },
                        onClick = remember(this@VariantsBottomSheet) { SetResultFunction(this@VariantsBottomSheet) }
                    )
                }
            }
        }
    }
}
