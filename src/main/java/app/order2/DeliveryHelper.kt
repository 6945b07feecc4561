package app.order2

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import app.ads3.ConfigSupplier
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.G4_2
import kotlin.math.hypot
import media.flags.ConfigMarker

class DeliveryHelper : ConfigSupplier, ConfigMarker {

    companion object {

        /**
         * Applies [visible] to the hosting view after composition, except in edit mode.
         */
        /**
         * the status bar's icons for the screen shown (dark on a light top bar when
         * [lightStatusBar], light over a picture otherwise), set on the window of the hosting view after composition.
         */
        @JvmStatic
        @Composable
        fun installViewListener(lightStatusBar: Boolean) {
            val view = LocalView.current
            if (!view.isInEditMode) {
                SideEffect {
                    // the window of the activity under the view's (Hilt-wrapped) context
                    var context = view.context
                    while (context !is android.app.Activity && context is android.content.ContextWrapper) context = context.baseContext
                    val window = (context as? android.app.Activity)?.window
                    if (window != null) {
                        androidx.core.view.WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = lightStatusBar
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun ViewVisibilityAction(visible: Boolean) {
            val view = LocalView.current
            if (!view.isInEditMode) {
                SideEffect {
                    view.visibility = if (visible) {
                        android.view.View.VISIBLE
                    } else {
                        android.view.View.GONE
                    }
                }
            }
        }

        @JvmStatic
        fun distance(ax: Float, ay: Float, bx: Float, by: Float): Float {
            return hypot(bx - ax, by - ay)
        }

        @JvmStatic
        fun isDelivery(orderType: OrderType?): Boolean {
            // HOME_DELIVERY and PICKUP_DELIVERY both count as delivery; plain PICKUP does not.
            return orderType == OrderType.HOME_DELIVERY || orderType == OrderType.PICKUP_DELIVERY
        }

        @JvmStatic
        fun isPickup(orderType: OrderType?): Boolean {
            return orderType == OrderType.PICKUP
        }

        /**
         * Returns the largest distance from (ax, ay) to the corners of the rectangle
         * spanning (0, 0) to (bx, by).
         */
        @JvmStatic
        fun maxCornerDistance(ax: Float, ay: Float, bx: Float, by: Float): Float {
            val d1 = distance(ax, ay, 0f, 0f)
            val d2 = distance(ax, ay, bx, 0f)
            val d3 = distance(ax, ay, bx, by)
            val d4 = distance(ax, ay, 0f, by)

            var max = d1

            // When d1 is not strictly larger than all the others, the largest of d2 to d4 is
            // picked instead.
            if (!(max > d2) || !(max > d3) || !(max > d4)) {
                max = if (d2 > d3 && d2 > d4) {
                    d2
                } else if (d3 > d4) {
                    d3
                } else {
                    d4
                }
            }

            return max
        }
    }

    override fun get(): Any {
        return (G4_2.b.get() as F4_2).S()
    }
}
