/*
 * Reports a submitted order to analytics and, for members with an id, to metric counters. Product
 * lines become EcommerceItems sent in an OrderInfoEvent. A list of metric hits is then built from
 * the member type, the encrypted member and order ids, the cart item count and the receipt prices,
 * and some of these hits carry a formatted current time.
 */
package order.checkout.usecases

import app.analytics.event.EcommerceItem
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.checkout.payment.ReceiptModel
import app.crypto.Encryptor
import app.dates.getAppLocale
import app.dates.getAppTimeZone
import dates.toEpochMillis
import app.devicefilter.CartLineUpdater
import app.experiment.variation.EncryptedEmdaMetricHit
import app.experiment.variation.EncryptedOrderIdMetricHit
import app.experiment.variation.IsB2BUserMetricHit
import app.experiment.variation.IsB2CUserMetricHit
import app.experiment.variation.ItemsInOrderCountMetricHit
import app.experiment.variation.NetPriceMetricHit
import app.experiment.variation.OptMetricHit
import app.experiment.variation.OrdersMetricHit
import app.experiment.variation.PriceTotalPayableMetricHit
import app.experiment.variation.SubtotalPriceMetricHit
import app.member.holder.GetMemberUseCase
import app.metrics.CountMetricHitsUseCase
import app.order2.OrderModel
import app.report.model.OrderInfoEvent
import app.prilanix.PrilaNixDateStringProvider
import checkout.DefaultCheckOutRepository
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import ordermode.OrderModeHelper

class SubmitOrderUseCase(
    private val checkOutAnalyticsManager: CheckoutAnalyticsTracker,
    private val checkOutRepository: DefaultCheckOutRepository,
    private val countMetricHitsUseCase: CountMetricHitsUseCase,
    private val encryption: Encryptor,
    private val getMemberUseCase: GetMemberUseCase,
    private val getStaticMovUseCase: GetStaticMovUseCase,
    private val linesEditor: CartLineUpdater,
    private val orderModeHelper: OrderModeHelper,
    private val prilaNixDateStringProvider: PrilaNixDateStringProvider,
) {
    fun submitCheckout(order: OrderModel, receipt: ReceiptModel) {
        // Null product lines give an empty item list, so the event is still tracked.
        val skuList = order.getProductLines()?.map { line ->
            EcommerceItem(
                product = line.shoppable,
                quantity = line.quantity,
                listName = "",
                carouselIndex = null,
                listIndex = null,
                label = checkOutAnalyticsManager.productLabelFactory(line.shoppable),
            )
        }.orEmpty()

        checkOutAnalyticsManager.eventTracker.track(OrderInfoEvent(skuList, order))

        val member = getMemberUseCase.memberState
        // Metrics are skipped entirely when the member has no id, but the analytics event above
        // has already been sent.
        member.memberId?.let {
            val localeSettings = getAppLocale()
            // The quoted parts are literals: a 't' separator, and three zeros after the
            // milliseconds, which give six fractional digits.
            val formatDate = SimpleDateFormat("yyyy-MM-dd't'HH:mm:ss.SSS'000'", localeSettings).apply {
                timeZone = getAppTimeZone()
            }
            // The current local time is turned into epoch millis and formatted in the app time
            // zone set above.
            val date = formatDate.format(LocalDateTime.now().toEpochMillis())
            val isB2BUser = member.isB2BUser()

            // Exactly one of the B2B or B2C hits is included. The member id and order id are
            // encrypted as strings, and only the order id, total payable and subtotal hits carry
            // the date.
            countMetricHitsUseCase(
                listOf(
                    if (isB2BUser) IsB2BUserMetricHit else IsB2CUserMetricHit,
                    EncryptedEmdaMetricHit(encryption.encrypt(it.toString())),
                    OrdersMetricHit,
                    ItemsInOrderCountMetricHit(linesEditor.itemCount),
                    OptMetricHit(receipt.totalPrice),
                    EncryptedOrderIdMetricHit(encryption.encrypt(receipt.orderId.toString()), date),
                    NetPriceMetricHit(receipt.netPrice),
                    PriceTotalPayableMetricHit(receipt.totalPrice, date),
                    SubtotalPriceMetricHit(receipt.subtotalPrice, date),
                ),
            )
        }
    }
}
