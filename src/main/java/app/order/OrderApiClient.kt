/*
 * Wraps the order endpoints of OrderApi in suspend calls. Each call builds request DTOs from app
 * models, sends them, and maps the responses back into OrderList or OrderModel values. Request
 * failures are handled per call: HTTP 410 on slot booking becomes SlotFullException, and ignorable
 * errors on active-order lookups become null or false. callWithErrorMapping turns 404, 412 and 422
 * responses into an OrderValidationException that carries typed validation models. The Gson
 * instance is used only there, to parse 422 bodies, and the other methods do not call
 * callWithErrorMapping themselves.
 */
package app.order

import app.checkout.model.ValidationOrderLineModel
import app.checkout7.AddressModel
import dates.toEpochMillis
import app.image.DateTimeRangeModel
import app.listing.ListItem
import logging.Logger as Logger2
import app.mapping3.toOrderSummary
import app.mapping3.toOrderedProductLine
import app.mapping3.toPayment
import app.mapping3.toProduct
import app.order.mapping.toDeliveryAddress
import app.order.mapping.toOrderList
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import app.order2.ProductOrderLineModel
import cast.isIgnorable
import com.google.gson.Gson
import java.io.StringReader
import java.time.Instant
import nl.ah.appie.dto.order.CreateOrderRequest
import nl.ah.appie.dto.order.OrderDetailsGroupedByTaxonomyV1.DeliveryType
import nl.ah.appie.dto.order.OrderDetailsGroupedByTaxonomyV1.OrderState
import nl.ah.appie.dto.order.OrderPutItemRequestV1
import nl.ah.appie.dto.order.OrderValidation
import nl.ah.appie.dto.order.OrderedProductCardV1
import nl.ah.appie.dto.order.PutItemV1
import nl.ah.appie.dto.order.UpdateOrderSlotRequest
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.listlogic.order.OrderValidationException
import nl.ah.appie.listlogic.order.SlotFullException
import nl.ah.appie.listlogic.order.dto.OrderStateRequest
import nl.ah.appie.model.checkout.OrderValidationHelper
import nl.ah.appie.model.checkout.OrderValidationModel
import nl.ah.appie.model.checkout.OrderValidationModel.DeliveryNotFound
import nl.ah.appie.model.checkout.OrderValidationModel.IllegalOrderState
import nl.ah.appie.model.checkout.OrderValidationModel.IllegalOrderType
import nl.ah.appie.model.checkout.OrderValidationModel.MemberBlocked
import nl.ah.appie.model.checkout.OrderValidationModel.MemberNotAuthorised
import nl.ah.appie.model.checkout.OrderValidationModel.MissingMembership
import nl.ah.appie.model.checkout.OrderValidationModel.OrderExternallyModified
import nl.ah.appie.model.checkout.OrderValidationModel.OrderMaximumAmountValue
import nl.ah.appie.model.checkout.OrderValidationModel.OrderMinimumAmountValue
import nl.ah.appie.model.checkout.OrderValidationModel.OrderNotFound
import nl.ah.appie.model.checkout.OrderValidationModel.RestrictedItemCheckAmountFailed
import nl.ah.appie.model.checkout.OrderValidationModel.RestrictedItemCheckFailed
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine

/**
 * Holds no state between calls besides the two constructor dependencies. orderApi is internal, so
 * other code in the module can also call the API directly.
 */
class OrderApiClient(private val gson: Gson, internal val orderApi: OrderApi) {

    suspend fun createOrder(
        selectedSlot: SelectedSlot,
        shoppingListId: Long?,
        addressModel: AddressModel?,
        orderType: String?,
        comment: String?
    ): OrderList =
        try {
            // address stays null when no addressModel is given, and the request is then sent
            // without one.
            val address = addressModel?.let { OrderUiHelper.parseAddress(it) }
            // A slot without deliveryLocationId is sent with location 0. orderMethod is always
            // ANDROID.
            val request = CreateOrderRequest(
                deliveryDate = selectedSlot.date,
                deliveryShiftCode = selectedSlot.shiftCode,
                deliveryLocationId = selectedSlot.deliveryLocationId ?: 0,
                orderMethod = CreateOrderRequest.OrderMethod.ANDROID,
                address = address,
                delivererMessage = comment
            )
            // orderType is passed exactly as given, whereas getActiveOrder and updateOrder
            // uppercase it first.
            orderApi.createOrder(
                    orderType,
                    request
                ).toOrderList()
        } catch (e: RequestException) {
            // HTTP 410 (Gone) becomes a SlotFullException wrapping the original exception. Every
            // other RequestException is rethrown unchanged.
            if (e.resolvedStatusCode == 410) {
                throw SlotFullException(e)
            }
            throw e
        }

    /**
     * The type is uppercased, so "home" and "HOME" send the same value. Errors for which
     * isIgnorable is true give null; any other request failure propagates.
     */
    suspend fun getActiveOrder(orderType: String?) = try {
            orderApi.getActiveOrders(orderType?.uppercase()).toOrderList()
        } catch (e: RequestException) {
            if (e.isIgnorable()) {
                null
            } else {
                throw e
            }
        }

    /**
     * Shares the getOrderSummaries endpoint with getPastOrders, differing only in the true flag.
     * Each summary is mapped with toOrderSummary.
     */
    suspend fun getOrders(): List<OrderModel> =
        orderApi.getOrderSummaries(true).map { it.toOrderSummary() }

    suspend fun getLatestOrderType() =
        try {
            // Any RequestException and a missing latest summary both give null, so a null result
            // does not say which of the two happened.
            orderApi.getLatestOrderSummary()?.orderType
        } catch (e: RequestException) {
            null
        }

    suspend fun getPastOrders(): List<OrderModel> =
        orderApi.getOrderSummaries(false).map { it.toOrderSummary() }

    suspend fun getOrderDetailsGroupedByTaxonomy(orderId: Long): OrderModel {
        val details = orderApi.getOrderDetailsGroupedByTaxonomy(orderId)
        // The comparison uses the device clock and is strict. With a closing time of 12:00, a call
        // at 11:59 gives cancellable true, while a call at exactly 12:00 gives false.
        val now = Instant.now().toEpochMilli()
        val canCancel = details.closingTime.toEpochMillis() > now
        val deliveryAddress = details.address?.toDeliveryAddress()
        // A null state, UNKNOWN and UNSUPPORTED all end as ClaimStatus.UNKNOWN, each logging an
        // error with the order id. This when has no else branch, so any new OrderState value needs
        // its own branch here.
        val claimStatus = details.orderState?.let {
            when (it) {
                OrderState.CONFIRMED -> ClaimStatus.ORDERED
                OrderState.REOPENED -> ClaimStatus.REOPENED
                OrderState.IN_PREPARATION -> ClaimStatus.IN_PREPARATION
                OrderState.DELIVERED -> ClaimStatus.DELIVERED
                OrderState.CANCELLED -> ClaimStatus.CANCELLED
                OrderState.PLANNED_FOR_DELIVERY -> ClaimStatus.PLANNED_FOR_DELIVERY
                OrderState.OUT_FOR_DELIVERY -> ClaimStatus.OUT_FOR_DELIVERY
                OrderState.UNCONFIRMED -> ClaimStatus.UNCONFIRMED
                OrderState.UNKNOWN -> { Logger2.e("UNKNOWN order state for order ${details.orderId}"); ClaimStatus.UNKNOWN }
                OrderState.UNSUPPORTED -> { Logger2.e("UNSUPPORTED order state for order ${details.orderId}"); ClaimStatus.UNKNOWN }
            }
        } ?: let {
            // Reached only when orderState is null, because every branch above yields a non-null
            // ClaimStatus.
            Logger2.e("null order state for order ${details.orderId}")
            ClaimStatus.UNKNOWN
        }
        // Any delivery type not listed here falls to else and becomes OrderType.UNKNOWN.
        val orderType = when (details.deliveryType) {
            DeliveryType.HOME -> OrderType.HOME_DELIVERY
            DeliveryType.PICKUP_DELIVERY -> OrderType.PICKUP_DELIVERY
            DeliveryType.PICKUP_POINT -> OrderType.PICKUP
            DeliveryType.SPECIAL_PRODUCTS_PICKUP_POINT -> OrderType.SPECIAL
            else -> OrderType.UNKNOWN
        }
        val orderlines: MutableList<ProductOrderLineModel> = mutableListOf()
        // Flattens the taxonomy groups into one list, keeping group order and product order within
        // each group. Groups with null orderedProducts add nothing.
        for (taxonomy in details.groupedProductsInTaxonomy) {
            // Each line's mainCategory is overwritten with its group's taxonomyName, whatever
            // toOrderedProductLine set. The second map is used only to append to orderlines, and
            // its result is discarded.
            taxonomy.orderedProducts?.map { orderedProduct: OrderedProductCardV1 ->
                val orderLine = orderedProduct.toOrderedProductLine()
                orderLine.copy(shoppable = orderLine.shoppable.copy(mainCategory = taxonomy.taxonomyName))
            }?.map { orderLine ->
                orderlines.add(
                        ProductOrderLineModel(
                                shoppable = orderLine.shoppable,
                                quantity = orderLine.quantity,
                                allocatedQuantity = orderLine.allocatedQuantity
                        )
                )
            }
        }

        return OrderModel(
            orderId = details.orderId,
            state = claimStatus,
            type = orderType,
            address = deliveryAddress,
            timeSlot = details.deliveryTimePeriod?.let {
                // timeSlot is null when the details carry no deliveryTimePeriod.
                DateTimeRangeModel(
                    start = it.startTimeUtc,
                    end = it.endTimeUtc
                )
            },
            deliveryDate = details.deliveryDate,
            closingDateTime = details.closingTime,
            lines = orderlines,
            invoiceId = details.invoiceId,
            orderPayments = details.orderPayments
                ?.mapNotNull { paymentInfo ->
                    try {
                        // Only IllegalArgumentException is caught, so any other exception from
                        // toPayment still aborts the whole call. A null payment list becomes an
                        // empty list.
                        paymentInfo.toPayment()
                    } catch (e: IllegalArgumentException) {
                        // Payments that can't be mapped are skipped.
                        null
                    }
                } ?: emptyList(),
            cancellable = canCancel,
            isReopenable = details.reopenable,
        )
    }

    /**
     * Uses the same request as getActiveOrder without a type filter and ignores the body. Any
     * successful response means true, ignorable errors mean false, and other errors propagate.
     */
    suspend fun hasActiveOrder() = try {
            orderApi.getActiveOrders(null)
            true
        } catch (e: RequestException) {
            if (e.isIgnorable()) {
                false
            } else {
                throw e
            }
        }

    /**
     * Asks for state REOPENED. If the response body is null, error() throws IllegalStateException
     * before toOrderList runs.
     */
    suspend fun cyreTor(orderId: Long) = (
            orderApi.updateOrderState(orderId, OrderStateRequest.REOPENED).body()
                    ?: error("Order should not be null!")
    ).toOrderList()

    /**
     * RequestExceptions are not translated here; wrap the call in callWithErrorMapping to get
     * validation errors.
     */
    suspend fun cyreTorWithMergeMyList(orderId: Long) = orderApi.mergeOrder(orderId).toOrderList()

    suspend fun updateOrder(updateLines: List<ListLine<out ListItem>>, orderType: String?): OrderList {
        // Builds one PutItemV1 per line, in input order. productId is filled only for a
        // ProductListLine and recipeId only for an IngredientListLine, so any other ListLine
        // subtype sends both as null.
        val items = updateLines.map { updateLine ->
            val item = updateLine.shoppable
            PutItemV1(
                description = item.title,
                quantity = updateLine.quantity,
                originCode = updateLine.source,
                strikethrough = updateLine.isStricken,
                productId = (updateLine as? ProductListLine)?.shoppable?.webshopId,
                recipeId = (updateLine as? IngredientListLine)?.sourceId
            )
        }

        val request = OrderPutItemRequestV1(items = items)

        // All items go in one request, and the OrderList built from the response is returned.
        return orderApi.putOrderItems(orderType?.uppercase(), request).toOrderList()
    }

    suspend fun updateOrderSlot(orderId: Long, selectedSlot: SelectedSlot, timeSlotId: Long?) {
        try {
            // A missing deliveryLocationId is sent as 0, as in createOrder.
            val request = UpdateOrderSlotRequest(
                date = selectedSlot.date,
                deliveryLocationId = selectedSlot.deliveryLocationId ?: 0,
                shiftCode = selectedSlot.shiftCode
            )
            orderApi.updateOrderSlot(orderId = orderId, request = request)
        } catch (e: RequestException) {
            // Same 410 handling as createOrder. On success the method returns nothing, so callers
            // must fetch the order again to see the new slot.
            if (e.resolvedStatusCode == 410) {
                throw SlotFullException(e)
            }
            throw e
        }
    }

    /**
     * Exceptions other than RequestException pass through unchanged. A RequestException without a
     * response is rethrown as is. Otherwise the status code picks the replacement: 404 and 412
     * give a single fixed validation, 422 parses the body, and any other code rethrows the
     * original.
     */
    suspend fun <T> callWithErrorMapping(block: suspend () -> T): T =
        try {
            block()
        } catch (e: RequestException) {
            val data = e.response ?: throw e
            // The when only yields an exception, and let then throws it, so this catch block never
            // returns normally.
            when (data.code) {
                404 -> OrderValidationException(OrderNotFound)
                412 -> OrderValidationException(DeliveryNotFound)
                422 -> {
                    // The token's type is handed to Gson as the target type for a list of
                    // OrderValidation. The StringReader is closed by use. A null body or a null
                    // parse result ends up as an empty validation list.
                    val type = OrderValidationListToken().type
                    val validations = data.body
                        ?.let { StringReader(it).use { reader -> gson.fromJson<List<OrderValidation>>(reader, type) } }
                        ?.map { orderValidation ->
                            val code = orderValidation.code ?: ""
                            // A null code becomes "" and falls to else, giving Unknown with the
                            // code and the detail ("" when absent). "AccountBlocked" is the only
                            // code whose model has a different name, MemberBlocked.
                            when (code) {
                                "IllegalOrderState" -> IllegalOrderState
                                "IllegalOrderType" -> IllegalOrderType
                                "MemberNotAuthorised" -> MemberNotAuthorised
                                "MissingMembership" -> MissingMembership
                                "AccountBlocked" -> MemberBlocked
                                "OrderExternallyModified" -> OrderExternallyModified
                                "OrderNotFound" -> OrderNotFound
                                "DeliveryNotFound" -> DeliveryNotFound
                                "RestrictedItemCheckAmountFailed" -> {
                                    // One Failure per validation data entry. A missing minimal
                                    // amount gives 0, and toInt truncates, so an amount of 17.9
                                    // would give 17. Null validationData gives an empty failure
                                    // list.
                                    val amounts = orderValidation.validationData?.map { data ->
                                        RestrictedItemCheckAmountFailed.Failure(
                                            OrderValidationHelper.parseCategory(data.categoryName),
                                            data.minimalAmount?.amount?.toInt() ?: 0
                                        )
                                    } ?: emptyList()
                                    RestrictedItemCheckAmountFailed(amounts)
                                }
                                "RestrictedItemCheckFailed" -> {
                                    // Each entry's count comes from the available value of its
                                    // first order line only. An entry with no lines, or a null
                                    // first value, gives 0.
                                    val amounts = orderValidation.validationData?.map { data ->
                                        RestrictedItemCheckFailed.Failure(
                                            OrderValidationHelper.parseCategory(data.categoryName),
                                            data.orderLines?.map { it.available }?.firstOrNull() ?: 0
                                        )
                                    } ?: emptyList()
                                    RestrictedItemCheckFailed(amounts)
                                }
                                "OrderMaximumAmountValue" -> {
                                    val validationData = orderValidation.validationData
                                    // The two !! calls are reached only after hasMovData returns
                                    // true. Otherwise the code is kept as Unknown together with
                                    // the detail text.
                                    if (OrderValidationHelper.hasMovData(validationData)) {
                                        OrderMaximumAmountValue(
                                            OrderValidationHelper.findMov(validationData!!)!!
                                        )
                                    } else {
                                        OrderValidationModel.Unknown(
                                            code,
                                            orderValidation.detail ?: ""
                                        )
                                    }
                                }
                                "OrderMinimumAmountValue" -> {
                                    // Same rule as the maximum case: findMov is used only when
                                    // hasMovData accepts the data, and the Unknown fallback
                                    // otherwise.
                                    val validationData = orderValidation.validationData
                                    if (OrderValidationHelper.hasMovData(validationData)) {
                                        OrderMinimumAmountValue(
                                            OrderValidationHelper.findMov(validationData!!)!!
                                        )
                                    } else {
                                        OrderValidationModel.Unknown(
                                            code,
                                            orderValidation.detail ?: ""
                                        )
                                    }
                                }
                                "OrderAtpFailed" -> {
                                    // True as soon as any line in any entry lacks a product. In
                                    // that case the whole validation becomes Unknown, even when
                                    // the other lines could be mapped.
                                    val atpFailsInListForm = orderValidation
                                        .validationData
                                        ?.isNotEmpty() == true &&
                                        orderValidation.validationData!!.any { data ->
                                            data.orderLines?.any { it.product == null } == true
                                        }
                                    // Lines without a product can't be mapped; log them and fall back to Unknown.
                                    if (atpFailsInListForm) {
                                        // Produces one message per line, for example "Line has no
                                        // product: …" followed by the line's string form, joined
                                        // with newlines into the logged exception.
                                        val messages = orderValidation.validationData
                                            ?.flatMap { it.orderLines ?: emptyList() }
                                            ?.map { "Line has ${if (it.product == null) "no" else "a"} product: $it" }

                                        Logger2.e(
                                            Exception(messages?.joinToString("\n")),
                                            "ATP check contains invalid data"
                                        )
                                        OrderValidationModel.Unknown(
                                            code,
                                            orderValidation.detail ?: ""
                                        )
                                    } else {
                                        // Every line reaching here has a product, so the !! cannot
                                        // fail. Null validationData also lands here and gives
                                        // OrderAtpFailed with an empty list.
                                        val products = orderValidation.validationData
                                            ?.flatMap { it.orderLines ?: emptyList() }
                                            ?.map {
                                                ValidationOrderLineModel(
                                                    it.product!!.toProduct(),
                                                    it.count,
                                                    it.available
                                                )
                                            } ?: emptyList()
                                        OrderValidationModel.OrderAtpFailed(products)
                                    }
                                }
                                else -> OrderValidationModel.Unknown(code, orderValidation.detail ?: "")
                            }
                        } ?: emptyList()
                    // All validations from one 422 response are carried by a single exception, in
                    // body order.
                    OrderValidationException(validations)
                }
                else -> e
            }.let { throw it }
        }
}
