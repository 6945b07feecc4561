package app.analytics10

import app.navigation.NavigationRequest
import app.tracking6.EventTracker
import java.time.LocalDateTime

/**
 * The digital receipts screens' analytics, on the analytics tracker.
 */
class AnalyticsHolder(
    val analyticsTracker: EventTracker,
) {
    /** The digital receipts list's screen view (the receipts flow's path, as its celebration names it). */
    fun trackCurrentScreenAtView() = analyticsTracker.track(NavigationRequest("/kassabonnen"))

    /** A receipt opened from the list: the receipt detail's screen view (the receipt's date is not sent). */
    fun trackReceiptItemClicked(transactionDate: LocalDateTime) = reportNavigationScreenView()

    /** The receipt detail's screen view. */
    fun reportNavigationScreenView() = analyticsTracker.track(NavigationRequest("/kassabonnen/detail"))

    /** The receipt detail's store contact link (the receipt's date is not sent). */
    fun reportReceiptDetailClickedToContactShop(transactionMoment: LocalDateTime) =
        analyticsTracker.track(NavigationRequest("/kassabonnen/detail/contact"))

    /** The receipt detail's complaint link (the receipt's date is not sent). */
    fun reportReceiptDetailClickedToSubmitComplaint(transactionMoment: LocalDateTime) =
        analyticsTracker.track(NavigationRequest("/kassabonnen/detail/klacht"))
}
