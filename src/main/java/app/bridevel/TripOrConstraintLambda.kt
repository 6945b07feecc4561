/*
 * Combines two callbacks behind one (Any?) -> Unit selected by tag, with arguments cast at call
 * time. Tag 0 applies a trip with updates allowed and then launches startTripCoroutine on the
 * repository's scope. Other tags size and place an icon.
 */
package app.bridevel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.launch
import nl.ah.appie.dto.belbetor.Trip
import app.ui.theme3.Spacings as Dimens

/**
 * Tag 0 applies a started trip; any other tag applies layout constraints.
 */
class TripOrConstraintLambda(private val tag: Int, private val arg1: Any?, private val arg2: Any?) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (tag) {
            0 -> {
                val trip = arg as Trip
                val repository = arg1 as BelbetorBasketRepository
                val callback = arg2 as (Trip) -> Unit

                // The trip is applied before the coroutine is launched, so the repository already
                // holds it when the callback coroutine starts.
                repository.applyTrip(trip, canHandleUpdate = true)
                repository.viewModelCoroutineScope.launch(
                    block = { startTripCoroutine(callback, trip) }
                )
            }
            else -> {
                // The argument order differs from ErrorOrConstraintLambda: here arg1 is the
                // spacing and arg2 the anchor.
                val constrainedScope = arg as ConstrainScope
                val dimens = arg1 as Dimens
                val itemsAnchors = arg2 as ConstrainedLayoutReference

                // The icon is a square of iconSize, inset iconPadding from the parent start and
                // placed between the parent top and the anchor's top.
                constrainedScope.width = Dimension.value(dimens.iconSize())
                constrainedScope.height = Dimension.value(dimens.iconSize())

                val startMargin = dimens.iconPadding()
                constrainedScope.start.linkTo(constrainedScope.parent.start, startMargin)

                constrainedScope.top.linkTo(constrainedScope.parent.top)

                constrainedScope.bottom.linkTo(itemsAnchors.top)
            }
        }
    }
}
