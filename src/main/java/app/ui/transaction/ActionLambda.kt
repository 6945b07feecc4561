/*
 * Implements one (Any) -> Any function object that runs one of five actions chosen by id: setting
 * a content description, calling a callback with -1, returning an image key, shifting a graphics
 * layer horizontally, or forwarding a click to a fragment's view model. Each branch casts both
 * values to its own types, so a mismatched pair throws ClassCastException.
 */
package app.ui.transaction

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.recipe2.RecipeModelViewData
import no.RecipeImage
import orderdetail.OrderDetailFragment
import android.view.View
import j0.G_2
import androidx.compose.ui.semantics.contentDescription

/**
 * Shared body of several one-argument lambdas; [id] selects which one runs on [block].
 */
class ActionLambda(
    private val block: Any, private val id: Int,
) : (Any) -> Any {
    override fun invoke(scope: Any): Any = when (id) {
        0 -> {
            val it = scope as SemanticsPropertyReceiver
            val text = block as String
            it.contentDescription = text
            Unit
        }

        1 -> {
            val it = scope as RecipeModelViewData
            @Suppress("UNCHECKED_CAST")
            val m = block as (RecipeModelViewData, Int) -> Unit
            m(it, -1)
        }

        2 -> {
            val product = block as RecipeImage
            product.key
        }

        3 -> {
            val scope = scope as GraphicsLayerScope
            val slide = block as G_2
            // With h() of 0 and i() of 40 this sets translationX to -20f; any other h() gives
            // minus half of Int.MAX_VALUE.
            scope.translationX = -(if (slide.h() == 0) slide.i() else Int.MAX_VALUE) * .5f
            Unit
        }

        else -> {
            val event = scope as View
            val it = block as OrderDetailFragment
            it.viewModel.onActionClicked()
            Unit
        }
    }
}
