/*
 * One class that serves three callback interfaces, with the owner cast to a different type in each
 * method. It routes map marker clicks to overlays, starts waiting on a product session request
 * when given true, and closes the details fragment unless opt-in succeeded.
 */
package belvatra

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import bridge.ResultHolders
import bridge.ValueMapper
import app.helpers.FragmentExtensions
import mapmodel.Marker
import maps.bridge.MapCallbacks
import overlays.LazyOverlay
import overlays.MarkerOverlay
import overlays.ScratchingMapController
import results.MappedResult
import session.ProductSession

class ScratchingOwnerListener(val owner: Any?) : FragmentResultListener, MapCallbacks.MarkerClickListener, ValueMapper {

    // The first overlay whose click handler returns true consumes the click.
    override fun onMarkerClick(marker: Marker) {
        for (mapOverlay in (owner as ScratchingMapController).overlays) {
            if (mapOverlay is MarkerOverlay && mapOverlay.marker == marker) {
                val onClick = mapOverlay.onClick
                if (onClick != null && onClick.invoke(marker) == true) {
                    return
                }
                // A matching marker overlay whose handler is missing or returns anything but true
                // doesn't stop the search, so later overlays still get the marker.
                continue
            }
            if (mapOverlay !is LazyOverlay) {
                continue
            }
            // Reading the lazy value here may create the handler the first time it is read. A null
            // handler skips this overlay.
            val clickHandler = mapOverlay.clickHandler.value as ((Marker) -> Any?)?
            if (clickHandler != null && clickHandler.invoke(marker) == true) {
                // Same effect as the return above: the loop is the whole method.
                break
            }
        }
    }

    override fun apply(obj: Any?): MappedResult {
        val bool = obj as Boolean?
        val request = owner as ProductSession.Request
        // Comparing with true sends both null and false to the empty branch.
        return if (true == bool) {
            // The waiter is bounded by the request's time limit and must be added to the target
            // before its result is returned.
            val waiter = ProductSession.ResultWaiter(request.timeLimit, com.google.ads.interactivemedia.v3.impl.data.b_2())
            request.target.addListener(waiter)
            waiter.result
        } else {
            ResultHolders.Empty.value
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A missing key reads as false, so any result without the flag closes the screen.
        if (bundle.getBoolean("OPT_IN_SUCCESSFUL")) {
            return
        }
        FragmentExtensions.dismissOrGoBack(owner as ScratchDetailsFragment)
    }
}
