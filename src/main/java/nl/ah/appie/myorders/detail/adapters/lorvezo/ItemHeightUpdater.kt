/*
 * Posted runnable that sets a view's height to the measured height of the binding's content plus a
 * fixed extra offset, once that content has been laid out.
 */
package nl.ah.appie.myorders.detail.adapters.lorvezo

import android.view.View
import androidx.core.view.updateLayoutParams
import databinding.TrackAndTraceViews

class ItemHeightUpdater(
    private val delegate: LorveZoAdapterDelegate,
    private val view: View,
    private val data: TrackAndTraceViews,
    private val height: Int,
) : Runnable {
    override fun run() {
        val newHeight = data.content.height + height
        view.updateLayoutParams {
            this.height = newHeight
        }
    }
}
