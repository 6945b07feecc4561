package zelfscanbottom

import nl.ah.appie.velvetia.list.VelvetiaBottomView

/** A press of the bottom bar's scan button. */
class ScanButtonPressListener(private val view: VelvetiaBottomView) : () -> Unit {
    override fun invoke() = view.presenter.onScanButtonPressed()
}
