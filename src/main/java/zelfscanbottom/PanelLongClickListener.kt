package zelfscanbottom

import android.view.View
import nl.ah.appie.velvetia.list.VelvetiaBottomView

/** A long press of the bottom bar's totals panel. */
class PanelLongClickListener(private val view: VelvetiaBottomView) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        view.presenter.onTotalsPanelLongPressed()
        return true
    }
}
