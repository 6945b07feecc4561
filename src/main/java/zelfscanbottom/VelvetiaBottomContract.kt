package zelfscanbottom

import nl.ah.appie.dto.velvetia.Subtotals

/** The handscanner's bottom bar (scan button, totals panel, scanned item popup) as its presenter drives it. */
interface VelvetiaBottomContract {
    fun updatePopup(visible: Boolean)
    fun showScannedItem(params: ScannedItemParams)
    fun enableScanButton()
    fun disableScanButton()
    fun showTotalsLoading(includeLabels: Boolean)
    fun hideTotalsLoading()
    fun openDiscountOverview()
    fun openScanner()
    fun hide()
    fun show()
    fun showSubtotals(subtotals: Subtotals, showItemCount: Boolean)
    fun showScanningDisabledDialog()
    fun setItemPopupDismissedListener(listener: ItemPopupDismissedListener?)
}
