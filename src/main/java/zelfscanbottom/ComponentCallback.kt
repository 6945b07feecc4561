package zelfscanbottom

import nl.ah.appie.velvetia.list.VelvetiaBottomView

/** Tells the bottom bar's presenter that the scanned item popup closed. */
class ComponentCallback(private val view: VelvetiaBottomView) : ItemPopupDismissedListener {
    override fun onItemPopupDismissed() {
        view.presenter.onPopupDismissed()
    }
}
