package app.navigation4

import app.checkout7.Product2

/**
 * Base class for every action that can cause a navigation step.
 */
sealed class NavigationAction {
    /**
     * Show the alternative products of [product] with a consistent call to action applied to each
     * of them with the corresponding `variationGroupId`
     */
    data class Alternatives(
        val product: Product2,
        /**
         * Variation group ID applied to all call to action buttons.
         */
        val consistentCallToActionVariationGroupId: Int?,
    ) : NavigationAction()

    /** Open the product search. */
    data object ProductSearch : NavigationAction()

    /** Open product details page of [product]. */
    data class OpenProductDetails(val product: Product2) : NavigationAction()

    /** Open the barcode scanner. */
    data object BarcodeScanner : NavigationAction()

    /** Open the previously bought products. */
    data object OpenPreviouslyBought : NavigationAction()

    /** Navigate to the edit timeslot screen */
    data object EditTimeslot : NavigationAction()

    /** Navigate to the login flow. */
    data object LoginFlow : NavigationAction()

    /** Receive the shared list with [sharedListId]. */
    data class ReceiveSharedMyList(
        val sharedListId: String,
    ) : NavigationAction()

    /**
     * Open the sorting screen.
     */
    data object SortingActivity : NavigationAction()

    /**
     * Open the start screen for self scanning.
     */
    data object StartBelbetor : NavigationAction()

    /**
     * Start the ordering process.
     */
    data object StartOrdering : NavigationAction()

    /** Complete the current order. */
    data object CompleteOrder : NavigationAction()
}
