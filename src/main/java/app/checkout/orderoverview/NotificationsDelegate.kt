/*
 * Picks at most one payment notice from the CMS message map and posts it as a ShowPaymentMessage
 * event. Three message sources are asked in a fixed priority order: iDEAL outage, then DCT, then
 * the general message. Only the first non-null result is shown. The caller supplies the event flow
 * to post to.
 */
package app.checkout.orderoverview

import androidx.lifecycle.SavedStateHandle
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.checkout.overview2.OrderOverviewEvent
import app.checkout.payment.PaymentOption
import app.util.flow.SingleLiveEventFlow
import order.checkout.usecases.DctMessageUseCase
import order.checkout.usecases.IdealOutageMapper
import usermessage.GeneralMessageUseCase

class NotificationsDelegate(
    private val savedStateHandle: SavedStateHandle,
    private val checkOutAnalyticsManager: CheckoutAnalyticsTracker,
    private val getDctMessageUseCase: DctMessageUseCase,
    private val getIDealMessageUseCase: IdealOutageMapper,
    private val getGeneralMessageUseCase: GeneralMessageUseCase,
) {
    suspend fun showCmsMessage(
        cmsMessages: Map<String, String>,
        paymentOption: PaymentOption,
        ongoingOrderTypes: List<String>,
        paymentMessageUserMessage: SingleLiveEventFlow<OrderOverviewEvent>,
    ) {
        // All three use cases run every time, even when an earlier one already returns a message.
        // The list order is the priority order, and listOfNotNull drops sources that return
        // nothing.
        val messages = listOfNotNull(
            getIDealMessageUseCase.mapIdealOutage(
                paymentOption = paymentOption,
                ongoingOrderTypes = ongoingOrderTypes,
                cmsMessages = cmsMessages,
            ),
            getDctMessageUseCase.getDctMessage(
                ongoingOrderTypes = ongoingOrderTypes,
                cmsBundle = cmsMessages,
            ),
            getGeneralMessageUseCase.createGeneralMessage(cmsBundle = cmsMessages),
        )
        // When every source returns null the list is empty and no event is posted.
        messages.firstOrNull()?.let { message ->
            paymentMessageUserMessage.post(
                OrderOverviewEvent.ShowPaymentMessage(
                    title = message.title,
                    body = message.body,
                ),
            )
        }
    }
}
