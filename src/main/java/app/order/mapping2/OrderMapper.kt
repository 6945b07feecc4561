/*
 * Turns the ZalveLia GraphQL query result into a ZalveLiaModel for one order. The single invoke
 * reads the order fulfilment and its zalveLia block, copies identifiers and delivery facts,
 * converts every money amount to BigDecimal and rebuilds each list of charges, settlements and
 * payments as AdditionalItemModel or PaymentAmountModel values. Item and payment types go through
 * PaymentTypeMapper, and the customer's debit type feeds both the primary payment method and each
 * payment's method. Missing required blocks end the mapping with a MappingException carrying the
 * raw data.
 */
package app.order.mapping2

import additionalitems.AdditionalItemModel
import additionalitems.AdditionalItemType
import app.model4.DebitType
import app.model4.FulfillmentDeliveryMethod
import app.model4.OrderDeliveryStatus
import app.model4.PaymentMethod as OrderPaymentMethod
import app.orders.zalvelia.ZalveLiaModel
import app.orders.zalvelia.GroceriesOverviewModel
import app.orders.zalvelia.PaymentAmountModel
import app.orders.zalvelia.PaymentInformationModel
import app.graphql3.ZalveLiaQuery
import app.payment.mapping.PaymentTypeMapper
import com.apollographql.apollo3.api.Error
import java.math.BigDecimal
import java.time.LocalDate
import nl.ah.appie.util.model.MappingException

/**
 * Implements the mapper function type itself, so an instance can be passed wherever a
 * (ZalveLiaQuery.Data, List<Error>) -> ZalveLiaModel is expected, such as OrderMapperAdapter's
 * mapper parameter.
 */
class OrderMapper : (ZalveLiaQuery.Data, List<Error>) -> ZalveLiaModel {
    override fun invoke(
        data: ZalveLiaQuery.Data,
        orders: List<Error>
    ): ZalveLiaModel {
        // Both guards stop with MappingException when orderFulfillment or its zalveLia is null; a
        // null aggregatedTotalBonusDiscount amount does the same further down.
        val orderModel = data.orderFulfillment ?: throw MappingException(data)
        val zalveLia = orderModel.zalveLia ?: throw MappingException(data)
        // Built in one expression; when zalveLia.payments is null, paymentInformation still
        // carries the refund amount but has no paid entries, a zero paid total and nothing to be
        // paid, and paymentTotalPrice stays null when the after-delivery amount is missing.
        return ZalveLiaModel(
            orderId = orderModel.orderId.toString(),
            invoiceId = zalveLia.invoiceId,
            primaryPaymentMethod = when {
                // Order-level DCT or IDEAL wins over the customer's debit type: an IDEAL order
                // from a DIRECT_DEBIT customer maps to IDEAL, and PIN applies only when neither
                // the order method nor the debit type matches.
                data.orderFulfillment?.zalveLia?.primaryPaymentMethod == OrderPaymentMethod.DCT -> app.orders.zalvelia.PaymentMethod.DCT
                data.orderFulfillment?.zalveLia?.primaryPaymentMethod == OrderPaymentMethod.IDEAL -> app.orders.zalvelia.PaymentMethod.IDEAL
                data.customer?.debitType == DebitType.DIRECT_DEBIT -> app.orders.zalvelia.PaymentMethod.DIRECT_DEBIT
                data.customer?.debitType == DebitType.INVOICE -> app.orders.zalvelia.PaymentMethod.INVOICE
                else -> app.orders.zalvelia.PaymentMethod.PIN
            },
            deliveryDate = LocalDate.parse(data.orderFulfillment?.delivery?.slot?.date),
            deliveryCompleted = data.orderFulfillment?.delivery?.status == OrderDeliveryStatus.DELIVERED,
            isPickUpOrder = data.orderFulfillment?.delivery?.method == FulfillmentDeliveryMethod.PICKUP,
            orderTotalPrice = BigDecimal(zalveLia.aggregatedTotalPriceBeforeDelivery.amount),
            paymentTotalPrice =
            zalveLia.aggregatedTotalPriceAfterDelivery?.amount?.let { BigDecimal(it) },
            groceries = GroceriesOverviewModel(
                quantity = zalveLia.groceriesQuantity,
                netPrice = BigDecimal(zalveLia.groceryNetPrice.amount),
                bonusDiscount = BigDecimal(
                    zalveLia.aggregatedTotalBonusDiscount?.amount
                        ?: throw MappingException(data)
                ),
                totalPrice = BigDecimal(zalveLia.aggregatedSubtotalPrice.amount)
            ),
            additionalItems = zalveLia.additionalItems.map {
                // Additional items are copied two levels deep: each child gets an empty items
                // list, so the model never holds more than two levels.
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    type = PaymentTypeMapper.toItemType(it.type),
                    items = it.items.map { itemFragment ->
                        AdditionalItemModel(
                            title = itemFragment.title,
                            price = BigDecimal(itemFragment.price.amount),
                            amount = itemFragment.amount,
                            type = PaymentTypeMapper.toItemType(itemFragment.type),
                            items = emptyList()
                        )
                    }
                )
            },
            additionalItemsTotalPrice = BigDecimal(zalveLia.aggregatedTotalAdditionalItems.amount),
            serviceMemos = zalveLia.settlements?.serviceMemos?.map {
                // Service memos, deposits and the two settlement lists below each fall back to an
                // empty list when settlements or that list is null, and get a fixed
                // AdditionalItemType instead of one from PaymentTypeMapper.
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    type = AdditionalItemType.SERVICE_MEMO,
                    items = emptyList()
                )
            } ?: emptyList(),
            depositRefunds = zalveLia.settlements?.deposits?.map {
                // Deposit lines are tagged DEPOSIT, keeping them apart from memos and settlement
                // items.
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    type = AdditionalItemType.DEPOSIT,
                    items = emptyList()
                )
            } ?: emptyList(),
            settlementItems = (zalveLia.settlements?.otherSettlements?.map {
                // settlementItems joins otherSettlements then restitutions, both typed ITEM; with
                // two other settlements and one restitution the result holds three entries in that
                // order.
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    type = AdditionalItemType.ITEM,
                    items = emptyList()
                )
            } ?: emptyList()) + (zalveLia.settlements?.restitutions?.map {
                AdditionalItemModel(
                    title = it.title,
                    price = BigDecimal(it.price.amount),
                    amount = it.amount,
                    type = AdditionalItemType.ITEM,
                    items = emptyList()
                )
            } ?: emptyList()),
            settlementItemsTotalPrice = zalveLia.aggregatedTotalPriceSettlement?.amount?.let { BigDecimal(it) },
            paymentInformation = zalveLia.payments?.let { payment ->
                PaymentInformationModel(
                    alreadyPaid = payment.alreadyPaid.map { alreadyPaid ->
                        PaymentAmountModel(
                            title = alreadyPaid.title,
                            method = PaymentTypeMapper.toPaymentType(
                                alreadyPaid.method, data.customer
                            ),
                            amount = BigDecimal(alreadyPaid.amount.amount)
                        )
                    },
                    alreadyPaidTotal = BigDecimal(payment.aggregatedAlreadyPaidTotal.amount),
                    toBePaid = payment.toBePaid?.let { toPaid ->
                        PaymentAmountModel(
                            title = toPaid.title,
                            method = PaymentTypeMapper.toPaymentType(
                                toPaid.method, data.customer
                            ),
                            amount = BigDecimal(toPaid.amount.amount)
                        )
                    },
                    toBeRefunded = zalveLia.refundAmount?.amount?.let { BigDecimal(it) }
                )
            } ?: PaymentInformationModel(
                alreadyPaid = emptyList(),
                alreadyPaidTotal = BigDecimal.ZERO,
                toBePaid = null,
                toBeRefunded = zalveLia.refundAmount?.amount?.let { BigDecimal(it) }
            )
        )
    }
}
