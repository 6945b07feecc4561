/*
 * Records a scanned item that matched nothing, with the reason.
 */
package scanresult

data class NoMatch(
    val reason: ScanFailureReason,
    val scannedItemId: String,
    val scannedItemTitle: String,
)
