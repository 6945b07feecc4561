/*
 * A one-argument function whose `kind` chooses how `target` and the argument are used: placing a
 * Placeable at the origin, forwarding a navigation event, returning a captured recipe builder,
 * fading a graphics layer, or handling a downloaded PDF. The overriding invoke casts the argument
 * and routes it to a typed overload. A wrong argument type for the kind throws ClassCastException.
 * TextMeasureFunction2 uses kind 0 as its placement block.
 */
package app.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import app.model.RecipeBuilderModel
import app.model.SavedRecipeModel
import orderdetail.OrderDetailFragment
import pdf.PdfIntentLauncher
import app.recipe.ui4.RecipeComposables
import app.ui.snackbar.SnackbarExtensions
import com.google.android.material.snackbar.Snackbar
import java.io.File
import tabdata.NavigationListener
import reopen.order.CyreTorFragment
import androidx.compose.runtime.State
import kotlin.ranges.coerceIn

class DispatchFunction1(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> with(p1 as Placeable.PlacementScope) { (target as Placeable).place(0, 0) }
            1 -> invoke(p1 as Unit)
            2 -> invoke(p1 as SavedRecipeModel)
            3 -> invoke(p1 as GraphicsLayerScope)
            else -> invoke(p1 as File?)
        }
    }

    fun invoke(unit: Unit) {
        val fragment = target as CyreTorFragment
        // If the hosting activity is not a NavigationListener, the event is silently dropped.
        val listener = fragment.activity as? NavigationListener
        listener?.onEvent()
    }

    /**
     * The recipe argument is ignored, and the same builder captured in `target` is returned on
     * every call.
     */
    fun invoke(recipe: SavedRecipeModel): RecipeBuilderModel {
        return target as RecipeBuilderModel
    }

    fun invoke(scope: GraphicsLayerScope) {
        val progress = RecipeComposables.readFloat(target as State<Float>)
        // Progress is stretched so the layer is fully transparent from about 0.56 onward (1 /
        // 1.8); for example, progress 0.25 gives scaled 0.45 and alpha 0.55.
        val scaled = (progress * 1.8f).coerceIn(0f..1f)
        scope.alpha = 1f - scaled
    }

    fun invoke(file: File?) {
        val fragment = target as OrderDetailFragment
        // A null file shows a short snackbar (duration -1 is LENGTH_SHORT) instead of opening the
        // PDF dialog.
        if (file == null) {
            val snackbar = Snackbar.make(
                fragment.binding.root,
                2131953455,
                -1
            )
            SnackbarExtensions.styleWithPaddingTopBottom(snackbar, 0, 0, 15)
            snackbar.show()
        } else {
            val context = fragment.requireContext()
            val title = fragment.getString(2131953454)
            val message2 = fragment.getString(2131953456)
            val positive = fragment.getString(2131952490)
            val negative = fragment.getString(2131952482)
            // The four strings are the dialog's title, message and two button labels, and they are
            // resolved from the fragment before launching.
            PdfIntentLauncher.openPdf(
                context,
                file,
                PdfIntentLauncher.DialogTexts(title, message2, positive, negative)
            )
        }
    }
}
