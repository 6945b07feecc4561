/*
 * Wraps several unrelated one-argument actions in one function object, choosing one by kind. Each
 * branch casts target, and for some kinds value, to the type it needs, so a mismatched pair throws
 * ClassCastException when invoked. Any kind other than 0 to 5, negatives included, falls through
 * to reloading a LoadingIndicatorController.
 */
package app.teltelio.ui

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import app.rensatia.ZalbeBexAction
import app.rensatia.ZalbeBexViewModel
import app.ui.theme3.Spacings
import app.ui.tooltip.LoadingIndicatorController
import bonus4.BonusFolderFragment
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.belbetor.discountoverview.DiscountOverviewActivity

class DispatchLambda(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Stores the measured height of the laid out element.
            0 -> {
                val coordinates = value as LayoutCoordinates
                (target as MutableIntState).intValue = coordinates.size.height
            }

            // The argument is ignored here and target is just run as a no-argument callback.
            1 -> (target as () -> Unit).invoke()

            // Hides the discount list and switches the state view to its empty state instead.
            2 -> {
                val activity = target as DiscountOverviewActivity
                activity.binding.discountList.visibility = View.GONE
                activity.binding.stateView.setState(ProgressIndicatorState.EMPTY)
            }

            3 -> {
                // The incoming value is treated as a new title and forwarded to the view model as
                // a Title action.
                val title = value as String
                (target as ZalbeBexViewModel).onAction(ZalbeBexAction.Title(title))
            }

            // Constrains a square element whose width and height both equal the theme icon size,
            // pinned to the parent's top edge and inset from its start by the content padding.
            4 -> {
                val scope = value as ConstrainScope
                val spacings = target as Spacings
                scope.width = Dimension.value(spacings.iconSize())
                scope.height = Dimension.value(spacings.iconSize())
                scope.start.linkTo(scope.parent.start, margin = spacings.contentPadding())
                scope.top.linkTo(scope.parent.top)
            }

            5 -> {
                val fragment = target as BonusFolderFragment
                val url = fragment.viewModel.url
                // While the view model has no url, the web view is left untouched.
                if (url != null) {
                    fragment.binding.webView.loadUrl(url)
                }
            }

            else -> (target as LoadingIndicatorController).reload()
        }
    }
}
