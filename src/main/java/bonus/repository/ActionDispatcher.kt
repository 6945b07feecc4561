package bonus.repository

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import bonus6.QuateVelOffers
import catalog.Product
import draggable.DraggableOffsetState
import app.util.result.ApiError
import kotlin.math.roundToInt
import nl.ah.appie.feature.component.bonusgrouplist.extradescriptions.view.ExtraDescriptionsView
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import offers.activation.OfferActivationError
import result.Result2 as Result
import app.listing.ListItem as Shoppable
import app.mylist.view.ItemGesture
import shoppinglist.ShoppingListFragment

internal fun tryHandleMaxPersonalOffers(offers: QuateVelOffers) =
    { throwable: RequestException ->
        when (throwable) {
            is RequestException -> {
                // A 403 maps to the max-activations error; any other status becomes an unknown
                // common error.
                when (throwable.resolvedStatusCode) {
                    // The activated count is the size of the whole offers list, not only offers
                    // with an activated status.
                    403 -> Result.Failure(
                        OfferActivationError.MaxActivationsReachedError(
                            totalOffers = offers.maxActivatedOffers,
                            activatedOffers = offers.offers.size
                        )
                    )

                    else -> Result.Failure(OfferActivationError.CommonOfferError(ApiError.UnknownError))
                }
            }

            else -> Result.Failure(OfferActivationError.CommonOfferError(ApiError.UnknownError))
        }
    }

/**
 * Passes the pair's two strings to the view model in order, first then second.
 */
internal fun onBelbetorResult(activity: BelbetorCheckoutActivity) =
    { pair: Pair<String, String> ->
        val first = pair.first
        val second = pair.second
        activity.viewModel.handle(first, second)
    }

internal fun onRemoveShoppable(fragment: ShoppingListFragment) =
    { shoppable: Shoppable ->
        val viewModel = fragment.viewModel
        val lineProvider = viewModel.lineProvider
        val line: ListLine? = lineProvider.findLine(shoppable)
        if (line != null) {
            // Remove the full quantity of the line
            viewModel.updateQuantity(shoppable, line.isStricken, line.quantity * -1, ItemGesture.Remove)
            // Tracking fires only for Product lines, after the quantity update and before the line
            // is deleted.
            val lineShoppable = line.shoppable
            if (lineShoppable is Product) {
                viewModel.productTracker.onRemoved(lineShoppable)
            }
            // If there is no current list, the delete is skipped but the quantity update has
            // already happened.
            lineProvider.currentList()?.delete(shoppable)
        }
    }

internal fun extraDescriptionsFactory(descriptions: List<String>) =
    { context: Context ->
        val view = ExtraDescriptionsView(context, null)
        view.setDescriptions(descriptions)
        view
    }

/**
 * Only the vertical offset moves, rounded to whole pixels; a value of 12.6 becomes IntOffset(0,
 * 13).
 */
internal fun verticalOffset(state: DraggableOffsetState): Density.() -> IntOffset = {
    IntOffset(0, state.currentOffset().roundToInt())
}
