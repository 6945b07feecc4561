package app.order.ui

import filter.FilterGroup
import filter.FilterViewData

/**
 *  Interface that represents actions to perform on order detail page.
 */
interface OrderActions {

    /**
     * Method to be called whenever the user retries order details loading.
     */
    fun onRetry()

    /**
     * Pull-to-refresh action.
     */
    fun onRefresh()

    /**
     * Method to be called whenever the user ask to display his order detail.
     *
     * @param filterViewData view data to display
     */
    fun showOrder(filterViewData: FilterViewData)

    /**
     * Method to be called whenever the user ask to display a disclaimer.
     *
     * @param disclaimerType type representing the disclaimer to display
     */
    fun showDisclaimer(disclaimerType: FilterGroup)

    /**
     * Method to be called whenever the user ask to display an error dialog.
     *
     * @param message message to display
     */
    fun showError(message: String)

    /**
     * Method to be called whenever the user ask to exit a dialog.
     */
    fun onDismiss()

    /**
     *  Method to be called whenever the user ask to go back to order list.
     */
    fun onBack()
}
