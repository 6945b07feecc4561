/*
 * Implements a one-argument function whose invoke casts target and arg to types chosen by kind. It
 * writes a laid-out height into a tracked Rect state, sends a discount-overview event from
 * BelbetorActivity, applies ZoomState scale and offsets to a graphics layer, or passes an activity
 * result's success to setLoading. Every branch returns Unit.
 */
package app.callbacks2

import android.graphics.Rect
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import app.image.ui.ZoomState
import app.navigation.events.NavigationActivity
import nl.ah.appie.app.belbetor.BelbetorActivity
import nl.ah.appie.app.belbetor.BelbetorEvent

// One-argument callback whose behaviour is selected by kind; target is the captured object.
public class MultiFunction1A(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(arg: Any?): Any? {
        // Kinds 0 to 2 each have their own branch, and any other value takes the last one.
        val __id = kind
        if (__id == 0) {
            // Stores the measured height as the bottom edge of the tracked bounds
            val coordinates = arg as LayoutCoordinates
            val bounds = target as MutableState<Rect>
            // Only bottom changes, and it is set to the height itself; for example, bounds (10,
            // 20, 110, 0) with height 50 become (10, 20, 110, 50). A new Rect is assigned, so the
            // state records a write.
            bounds.value = Rect(bounds.value.left, bounds.value.top, bounds.value.right, coordinates.size.height)
        } else if (__id == 1) {
            // The clicked view is only cast and is not otherwise used.
            arg as View
            (target as BelbetorActivity).viewModel.emitUiEvent(BelbetorEvent.DiscountOverview)
        } else if (__id == 2) {
            val layer = arg as GraphicsLayerScope
            val zoomState = target as ZoomState
            // Using the same scale on both axes keeps the aspect ratio.
            layer.scaleX = zoomState.scale
            layer.scaleY = zoomState.scale
            layer.translationX = zoomState.offsetX.value
            layer.translationY = zoomState.offsetY.value
        } else {
            val result = arg as ActivityResult
            // -1 is Activity.RESULT_OK, so loading is set to true only for a successful result.
            val isOk = result.resultCode == -1
            (target as NavigationActivity).setLoading(isOk)
        }
        return Unit
    }
}
