package belbetor

/**
 * Where the self-scan screen goes next, as its view models ask: another screen, a dialog, a
 * tooltip or a snackbar.
 */
sealed class BelbetorDestination {
    object Close : BelbetorDestination()
    object AutomaticZalvoLorTooltip : BelbetorDestination()
    object DiscountOverview : BelbetorDestination()
    object ShowSnackbar : BelbetorDestination()
    object TechnicalError : BelbetorDestination()
    object Scanner : BelbetorDestination()
    object ScanningDisabled : BelbetorDestination()
    object ScannedTooltip : BelbetorDestination()

    /** The scanner, opened to scan one product of the list. */
    data class ScannerForProduct(val productId: String?, val productTitle: String?) : BelbetorDestination()

    /** The checkout, with the message the trip was redirected with, if any. */
    data class Checkout(val message: String? = null) : BelbetorDestination()
}
