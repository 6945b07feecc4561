package navigation

/** Opens the barcode scanner, titled with the product the user looks for. */
interface ScannerNavigator {
    fun openScanner(productTitle: String)
}
