package app.order.minimum

import app.dates.isInFuture
import app.checkout.model.CheckoutModel
import app.checkout7.AddressModel
import nl.ah.appie.dto.order.LatestOrderSummary
import nl.ah.appie.dto.order.UpdateSampleRequest
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.order.OrderList
import app.files.ContextHolder
import app.order.OrderApiClient
import app.order.SelectedSlot
import app.order2.ClaimStatus
import app.order2.OrderDetails
import app.order2.OrderModel
import app.order2.OrderType
import logging.Logger as Logger2
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import app.result.Result2
import order.graphql.GraphQlOrdersDatasource

internal class DefaultOrderRepository(
    private val cacheDirectoryProvider: ContextHolder,
    private val graphQlOrdersDatasource: GraphQlOrdersDatasource,
    private val orderApiClient: OrderApiClient,
) : OrderRepository {
    override suspend fun getOrderList(orderId: Long): OrderList {
        return orderApiClient.cyreTorWithMergeMyList(orderId)
    }

    /**
     * A RequestException is logged and turned into null, so callers cannot tell a failed request
     * from an absent order.
     */
    override suspend fun getOrderDetailsGroupedByTaxonomy(orderId: Long): OrderModel? {
        return try {
            orderApiClient.getOrderDetailsGroupedByTaxonomy(orderId)
        } catch (e: RequestException) {
            Logger2.logError("Error getting order $orderId details with products grouped by taxonomy. $e")
            null
        }
    }

    override suspend fun getOrderProducts(): Result2<Boolean, OrderError> {
        return orderApiClient.hasActiveOrder()
    }

    /**
     * Asks the datasource for up to 25 closed orders in one call.
     */
    override suspend fun getOrderHistory(): Result2<List<OrderModel>?, OrderError> {
        return graphQlOrdersDatasource.getClosedOrders(25)
    }

    /**
     * Failures are logged here and then returned as null, the same as a successful empty result.
     */
    override suspend fun getState(orderId: Long): ClaimStatus? {
        val result = graphQlOrdersDatasource.getState(orderId)
        if (result is Result2.Failure) {
            Logger2.logError("Error getting state of order $orderId. ${result.error}")
        }
        return result.getOrNull()
    }

    /**
     * Same handling as getState: a failed lookup is logged and yields null.
     */
    override suspend fun getPriceAndPaymentDetails(orderId: Long): OrderDetails? {
        val result = graphQlOrdersDatasource.getOrderDetails(orderId)
        if (result is Result2.Failure) {
            Logger2.logError("Error getting price and payment details of order $orderId. ${result.error}")
        }
        return result.getOrNull()
    }

    override suspend fun updateSample(orderId: Long, sampleId: Long, sampled: Boolean) {
        val updateSampleRequest = UpdateSampleRequest(sampled, sampleId)
        orderApiClient.orderApi.updateSample(orderId, updateSampleRequest)
    }

    /**
     * Errors from the call are mapped by callWithErrorMapping into the Result2 failure.
     */
    override suspend fun updateOrder(id: Long, header: Map<String, String>): Result2<CheckoutModel, OrderError> {
        return orderApiClient.callWithErrorMapping { orderApiClient.orderApi.updateOrder(id, header) }
    }

    /**
     * Asks the datasource for up to 25 open orders in one call.
     */
    override suspend fun getOrderSummaries(): Result2<List<OrderSummaryModel>?, OrderError> {
        return graphQlOrdersDatasource.getOpenOrders(25)
    }

    override suspend fun getOrderLines(orderId: Long): Result2<OrderLinesBackendResponse, OrderError> {
        return orderApiClient.orderApi.getOrderLines(orderId)
    }

    override suspend fun placeOrder(slot: SelectedSlot, sequenceNumber: Long?, shippingInfo: AddressModel?, orderIssuer: String?, paymentInstrumentId: String?): Result2<CheckoutResponse, OrderError> {
        return orderApiClient.createOrder(slot, sequenceNumber, shippingInfo, orderIssuer, paymentInstrumentId)
    }

    override suspend fun updateOrderSlot(orderId: Long, slot: SelectedSlot, sequenceNumber: Long?) {
        orderApiClient.updateOrderSlot(orderId, slot, sequenceNumber)
    }

    @Throws(RequestException::class)
    override suspend fun getOrderStatus(orderId: String?): Result2<OrderStatus?, OrderError> {
        return orderApiClient.getActiveOrder(orderId)
    }

    /**
     * Only orders whose isReopenable flag is exactly true are kept; a null flag is dropped.
     */
    override suspend fun getReopenableOrders(): List<OrderModel> = orderApiClient.getPastOrders().filter { it.isReopenable == true }

    /**
     * Collapses the backend summary into four app types; an order with no history, a null summary,
     * ORDER and MVL all become UNKNOWN.
     */
    override suspend fun getLatestOrderType(): OrderType {
        return when (orderApiClient.getLatestOrderType()) {
            LatestOrderSummary.OrderType.PICKUP_POSSIBLE, LatestOrderSummary.OrderType.PICKUP_BILLABLE, LatestOrderSummary.OrderType.PICKUP -> OrderType.PICKUP
            LatestOrderSummary.OrderType.DELIVERY_POSSIBLE, LatestOrderSummary.OrderType.DELIVERY -> OrderType.HOME_DELIVERY
            LatestOrderSummary.OrderType.PICKUP_DELIVERY_POSSIBLE -> OrderType.PICKUP_DELIVERY
            LatestOrderSummary.OrderType.ORDER, null, LatestOrderSummary.OrderType.NO_ORDER_HISTORY, LatestOrderSummary.OrderType.MVL -> OrderType.UNKNOWN
        }
    }

    override suspend fun downloadInvoice(invoiceId: String): File? {
        val invoicesDirectory = File(cacheDirectoryProvider.context.cacheDir, "invoices")
        try {
            // Throws IllegalStateException when the directory is missing and cannot be made; only
            // RequestException is caught below, so that failure reaches the caller.
            check(invoicesDirectory.exists() || invoicesDirectory.mkdir()) {
                "Unable to create invoices cache directory $invoicesDirectory"
            }
            // Every invoice is written to the same file name, so each download overwrites the
            // previous one and the returned File points at whatever was downloaded last.
            val cacheDirectory = File(invoicesDirectory, "factuur.pdf")
            FileOutputStream(cacheDirectory).use {
                orderApiClient.orderApi.downloadInvoice(invoiceId).source().inputStream().copyTo(it)
                // Returning inside use still closes the output stream first, so the file is
                // complete when the caller opens it.
                return cacheDirectory
            }
        } catch (e: RequestException) {
            Logger2.logException(e, "Unable to load invoice $invoiceId")
        }
        return null
    }

    override suspend fun getOrderListForId(orderId: Long): OrderList {
        return orderApiClient.cyreTor(orderId)
    }

    /**
     * Builds one list in three groups: cancelled orders whose delivery date and closing time are
     * still ahead, then non-reopenable orders in preparation, planned or out for delivery, then
     * reopenable ones. The groups cannot overlap on state, except that a cancelled order marked
     * reopenable appears in the first and last group.
     */
    override suspend fun getReopenableAndLockedAndFutureCanceledOrders(): List<OrderModel> {
        val orders = orderApiClient.getOrders()
        val lockedOrders = orders.filter { it.isReopenable == false && listOf(ClaimStatus.IN_PREPARATION, ClaimStatus.PLANNED_FOR_DELIVERY, ClaimStatus.OUT_FOR_DELIVERY).contains(it.state) }
        val reopenableOrders = orders.filter { it.isReopenable == true }
        val futureCanceledOrders = orders.filter {
            it.state == ClaimStatus.CANCELLED &&
                it.deliveryDate != null &&
                isInFuture(it.deliveryDate!!) &&
                it.closingDateTime.isAfter(LocalDateTime.now())
        }
        // Future canceled orders first, then locked ones, then reopenable ones
        return futureCanceledOrders + lockedOrders + reopenableOrders
    }
}
