package zelfscanbottom

import nl.ah.appie.velvetia.list.VelvetiaBottomView

/** A press of the bottom bar's totals panel. */
class TotalsPanelPressListener(private val view: VelvetiaBottomView) : () -> Unit {
    override fun invoke() = view.presenter.onTotalsPanelPressed()
}
