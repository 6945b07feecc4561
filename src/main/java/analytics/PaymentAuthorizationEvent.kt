package analytics

import app.tracking6.AnalyticsEvent

/** An order was shown that still needs the member to authorize its payment ([required]). */
data class PaymentAuthorizationEvent(val required: Boolean) : AnalyticsEvent
