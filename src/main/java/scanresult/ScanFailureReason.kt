/*
 * Closed set of singleton reasons why a scan found no match.
 */
package scanresult

sealed interface ScanFailureReason {
    data object EmptyMyList : ScanFailureReason
    data object NoScanItem : ScanFailureReason
    data object ProductNotFound : ScanFailureReason
    data object ScanItemNasaNumberIsNull : ScanFailureReason
}
