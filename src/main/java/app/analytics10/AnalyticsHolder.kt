package app.analytics10

import app.receipts2.FaqInteraction
import app.receipts2.FaqTopic
import app.tracking6.EventTracker
import java.time.LocalDateTime

/**
 * Holds the analytics tracker.
 */
class AnalyticsHolder(
    val analyticsTracker: EventTracker,
) {
    /** The receipt detail's "contact this store" FAQ was opened. */
    fun reportReceiptDetailClickedToContactShop(transactionMoment: LocalDateTime) =
        analyticsTracker.track(FaqInteraction(FaqTopic.CONTACT, transactionMoment))

    /** The receipt detail's complaint FAQ was opened. */
    fun reportReceiptDetailClickedToSubmitComplaint(transactionMoment: LocalDateTime) =
        analyticsTracker.track(FaqInteraction(FaqTopic.COMPLAINT, transactionMoment))
}
