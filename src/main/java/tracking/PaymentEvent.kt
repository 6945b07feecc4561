package tracking

import app.tracking6.AnalyticsEvent

/** A handscanner payment: whether it succeeded, its method and its amount in cents. */
data class PaymentEvent(val success: Boolean, val method: String?, val amount: Int) : AnalyticsEvent
