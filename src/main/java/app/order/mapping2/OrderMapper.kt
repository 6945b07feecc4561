package app.order.mapping2

import additionalitems.AdditionalItemModel
import additionalitems.AdditionalItemType
import app.model4.DebitType
import app.model4.FulfillmentDeliveryMethod
import app.model4.OrderDeliveryStatus
import app.model4.OrderPaymentMethod
import app.orders.zalvelia.ZalveLiaModel
import app.orders.zalvelia.GroceriesOverviewModel
import app.orders.zalvelia.PaymentAmountModel
import app.orders.zalvelia.PaymentInformationModel
import app.graphql3.ZalveLiaQuery
import app.payment.mapping.toAdditionalItemType
import app.payment.mapping.toPaymentType
import java.math.BigDecimal
import java.time.LocalDate
import nl.ah.appie.util.model.MappingException

/**
 * Maps the cost overview response to a model. The orders list is not read here.
 */
class OrderMapper : (ZalveLiaQuery.Data, List<Order>) -> ZalveLiaModel {
    override fun invoke(
        data: ZalveLiaQuery.Data,
        orders: List<Order>
    ): ZalveLiaModel {
        // A missing fulfillment or cost overview cannot be mapped, so the whole response is
        // rejected.
        val orderModel = data.orderFulfillment ?: throw MappingException(data)
        val zalveLia = orderModel.zalveLia ?: throw MappingException(data)
        return ZalveLiaModel(
            orderId = orderModel.orderId.toString(),
            invoiceId = zalveLia.invoiceId,
            paymentMethod = when {
                // Payment method precedence: an explicit primary method (DCT, then IDEAL) wins
                // over the customer's debit type. PIN is the fallback when neither is set.
                data.orderFulfillment?.zalveLia?.primaryPaymentMethod == OrderPaymentMethod.DCT -> app.orders.zalvelia.PaymentMethod.DCT
                data.orderFulfillment?.zalveLia?.primaryPaymentMethod == OrderPaymentMethod.IDEAL -> app.orders.zalvelia.PaymentMethod.IDEAL
                data.customer?.debitType == DebitType.DIRECT_DEBIT -> app.orders.zalvelia.PaymentMethod.DIRECT_DEBIT
                data.customer?.debitType == DebitType.INVOICE -> app.orders.zalvelia.PaymentMethod.INVOICE
                else -> app.orders.zalvelia.PaymentMethod.PIN
            },
            date = LocalDate.parse(data.orderFulfillment?.delivery?.slot?.date),
            isDelivered = data.orderFulfillment?.delivery?.status == OrderDeliveryStatus.DELIVERED,
            isPickup = data.orderFulfillment?.delivery?.method == FulfillmentDeliveryMethod.PICKUP,
            aggregatedTotalPriceBeforeDelivery = BigDecimal(zalveLia.aggregatedTotalPriceBeforeDelivery.amount),
            aggregatedTotalPriceAfterDelivery =
            zalveLia.aggregatedTotalPriceAfterDelivery?.amount?.let { BigDecimal(it) },
            groceriesOverviewModel = GroceriesOverviewModel(
                groceriesQuantity = zalveLia.groceriesQuantity,
                groceryNetPrice = BigDecimal(zalveLia.groceryNetPrice.amount),
                aggregatedTotalBonusDiscount = BigDecimal(
                    zalveLia.aggregatedTotalBonusDiscount?.amount
                        ?: throw MappingException(data)
                ),
                aggregatedSubtotalPrice = BigDecimal(zalveLia.aggregatedSubtotalPrice.amount)
            ),
            additionalItems = zalveLia.additionalItems.map {
                // Nested items are mapped only one level deep, and their own children are always
                // empty.
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    itemType = it.type.toAdditionalItemType(),
                    itemFragments = it.items.map { itemFragment ->
                        AdditionalItemModel(
                            title = itemFragment.title,
                            price = BigDecimal(itemFragment.price.amount),
                            amount = itemFragment.amount,
                            itemType = itemFragment.type.toAdditionalItemType(),
                            itemFragments = emptyList()
                        )
                    }
                )
            },
            additionalItemsTotalPrice = BigDecimal(zalveLia.aggregatedTotalAdditionalItems.amount),
            serviceMemos = zalveLia.settlements?.serviceMemos?.map {
                // A missing settlements block or list becomes an empty list, never null.
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    itemType = AdditionalItemType.SERVICE_MEMO,
                    itemFragments = emptyList()
                )
            } ?: emptyList(),
            deposits = zalveLia.settlements?.deposits?.map {
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    itemType = AdditionalItemType.DEPOSIT,
                    itemFragments = emptyList()
                )
            } ?: emptyList(),
            settlements = (zalveLia.settlements?.otherSettlements?.map {
                // Other settlements come first and restitutions follow. Both are typed as ITEM, so
                // the order is the only way to tell them apart.
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    itemType = AdditionalItemType.ITEM,
                    itemFragments = emptyList()
                )
            } ?: emptyList()) + (zalveLia.settlements?.restitutions?.map {
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    itemType = AdditionalItemType.ITEM,
                    itemFragments = emptyList()
                )
            } ?: emptyList()),
            totalPriceSettlement = zalveLia.aggregatedTotalPriceSettlement?.amount?.let { BigDecimal(it) },
            paymentInformation = zalveLia.payments?.let { payment ->
                PaymentInformationModel(
                    alreadyPaid = payment.alreadyPaid.map { alreadyPaid ->
                        PaymentAmountModel(
                            title = alreadyPaid.title,
                            paymentType = alreadyPaid.method.toPaymentType(
                                data.customer
                            ),
                            amount = BigDecimal(alreadyPaid.amount.amount)
                        )
                    },
                    aggregatedAlreadyPaidTotal = BigDecimal(payment.aggregatedAlreadyPaidTotal.amount),
                    toBePaid = payment.toBePaid?.let { toPaid ->
                        PaymentAmountModel(
                            title = toPaid.title,
                            paymentType = toPaid.method.toPaymentType(
                                data.customer
                            ),
                            amount = BigDecimal(toPaid.amount.amount)
                        )
                    },
                    refundAmount = zalveLia.refundAmount?.amount?.let { BigDecimal(it) }
                )
            } ?: PaymentInformationModel(
                alreadyPaid = emptyList(),
                aggregatedAlreadyPaidTotal = BigDecimal.ZERO,
                toBePaid = null,
                refundAmount = zalveLia.refundAmount?.amount?.let { BigDecimal(it) }
            )
        )
    }
}
