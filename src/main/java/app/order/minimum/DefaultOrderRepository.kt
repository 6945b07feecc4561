/*
 * Reads, changes and sorts orders for the app by passing each repository call to an order API
 * client or a GraphQL orders datasource. Failures are handled in different ways from method to
 * method: some calls are left to throw, some are wrapped in Either, Result2 or Result, and some
 * are logged and turned into null. Invoice PDFs are saved into an invoices folder inside the app
 * cache directory taken from the context holder. getActiveOrders builds a combined list by
 * filtering one getOrders response into three groups.
 */
package app.order.minimum

import app.dates.inFuture
import app.checkout.model.CheckoutModel
import app.checkout7.AddressModel
import app.order.getCheckoutData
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
import app.util.result.ApiError
import app.util.result.safeApiCall
import arrow.core.Either
import java.math.BigDecimal
import result.Result2
import order.graphql.GraphQlOrdersDatasource

/**
 * The context holder is used only for its cache directory, and only by downloadFile; all order
 * data comes from the other two dependencies.
 */
internal class DefaultOrderRepository(
    private val cacheDirectoryProvider: ContextHolder,
    private val graphQlOrdersDatasource: GraphQlOrdersDatasource,
    private val orderApiClient: OrderApiClient,
) : OrderRepository {
    override suspend fun getOrderList(orderId: Long): OrderList {
        return orderApiClient.cyreTorWithMergeMyList(orderId)
    }

    /**
     * Only RequestException is caught and turned into a logged null, so any other exception from
     * the client still reaches the caller.
     */
    override suspend fun getOrderSummary(orderId: Long): OrderModel? {
        return try {
            orderApiClient.getOrderDetailsGroupedByTaxonomy(orderId)
        } catch (e: RequestException) {
            Logger2.error("Error getting order $orderId details with products grouped by taxonomy. $e")
            null
        }
    }

    override suspend fun getOrders(): Either<ApiError, List<OrderModel>> = safeApiCall { orderApiClient.getOrders() }

    override suspend fun hasActiveOrder(): Boolean? {
        return orderApiClient.hasActiveOrder()
    }

    override suspend fun getClosedOrders(): Result2<ApiError, List<OrderModel>> {
        return graphQlOrdersDatasource.getClosedOrders(25)
    }

    /**
     * A Failure is logged first, and then getOrNull turns the outcome into a nullable ClaimStatus
     * for the caller.
     */
    override suspend fun getOrderState(orderId: Long): ClaimStatus? {
        val result = graphQlOrdersDatasource.getState(orderId)
        if (result is Result2.Failure) {
            Logger2.error("Error getting state of order $orderId. ${result.error}")
        }
        return result.getOrNull()
    }

    /**
     * Same handling as getOrderState: a failed lookup is logged and yields null.
     */
    override suspend fun getOrderDetails(orderId: Long): OrderDetails? {
        val result = graphQlOrdersDatasource.getOrderDetails(orderId)
        if (result is Result2.Failure) {
            Logger2.error("Error getting price and payment details of order $orderId. ${result.error}")
        }
        return result.getOrNull()
    }

    override suspend fun updateSample(orderId: Long, productId: Long, sampleStatus: Boolean) {
        val updateSampleRequest = UpdateSampleRequest(sampleStatus, productId)
        orderApiClient.orderApi.updateSample(orderId, updateSampleRequest)
    }

    /**
     * Errors from the call are mapped by callWithErrorMapping into the exception it throws.
     */
    override suspend fun checkout(orderId: Long, parameters: Map<String, String>): CheckoutModel {
        return orderApiClient.callWithErrorMapping { orderApiClient.orderApi.getCheckoutData(orderId, parameters) }
    }

    override suspend fun getOpenOrders(): Result2<ApiError, List<OrderModel>> {
        return graphQlOrdersDatasource.getOpenOrders(25)
    }

    override suspend fun getMinimumOrderValue(orderId: Long): BigDecimal {
        return orderApiClient.orderApi.getMinimumOrderValue(orderId)
    }

    override suspend fun reserveSlot(slot: SelectedSlot, orderId: Long?, deliveryAddressModel: AddressModel?, deviceId: String?, deviceName: String?): OrderModel {
        return orderApiClient.createOrder(slot, orderId, deliveryAddressModel, deviceId, deviceName).toOrderModel()
    }

    /**
     * runCatching catches any exception thrown by the slot update and returns it as a failed
     * Result instead of letting it propagate.
     */
    override suspend fun updateSlot(orderId: Long, slot: SelectedSlot, time: Long?): Result<Unit> = runCatching {
        orderApiClient.updateOrderSlot(orderId, slot, time)
    }

    @Throws(RequestException::class)
    override suspend fun startCheckout(orderId: String?): OrderList? {
        return orderApiClient.getActiveOrder(orderId)
    }

    /**
     * isReopenable is compared with true, so past orders whose flag is null or false are left out.
     */
    override suspend fun fetchReopenableOrders(): List<OrderModel> = orderApiClient.getPastOrders().filter { it.isReopenable == true }

    /**
     * Collapses the backend summary into four app types as the order summaries do; a null summary,
     * UNKNOWN, UNSUPPORTED and PHYSICAL_STORE all become UNKNOWN.
     */
    override suspend fun fetchOrderType(): OrderType {
        return when (orderApiClient.getLatestOrderType()) {
            LatestOrderSummary.OrderType.IN_STORE_PICK, LatestOrderSummary.OrderType.SPECIALS_ONLY, LatestOrderSummary.OrderType.PICKUP -> OrderType.PICKUP
            LatestOrderSummary.OrderType.DELIVERY_POINT, LatestOrderSummary.OrderType.DELIVERY -> OrderType.HOME_DELIVERY
            LatestOrderSummary.OrderType.PICKUP_DELIVERY -> OrderType.PICKUP_DELIVERY
            LatestOrderSummary.OrderType.UNSUPPORTED, null, LatestOrderSummary.OrderType.UNKNOWN, LatestOrderSummary.OrderType.PHYSICAL_STORE -> OrderType.UNKNOWN
        }
    }

    override suspend fun downloadFile(url: String): File? {
        // The folder sits inside the app cache directory, and each call recomputes it from the
        // current context.
        val invoicesDirectory = File(cacheDirectoryProvider.context.cacheDir, "invoices")
        try {
            // check throws IllegalStateException when the folder neither exists nor can be
            // created. Only RequestException is caught below, so that error reaches the caller.
            check(invoicesDirectory.exists() || invoicesDirectory.mkdir()) {
                "Unable to create invoices cache directory $invoicesDirectory"
            }
            // Every download uses the same fixed file name, so each new invoice replaces the one
            // saved before it.
            val cacheDirectory = File(invoicesDirectory, "factuur.pdf")
            FileOutputStream(cacheDirectory).use {
                orderApiClient.orderApi.downloadInvoice(url).source().inputStream().copyTo(it)
                // Returning from inside use closes the output stream before the file is handed
                // back, so the copied bytes are flushed by then.
                return cacheDirectory
            }
        } catch (e: RequestException) {
            // After the error is logged, control falls through to the null return.
            Logger2.error(e, "Unable to load invoice $url")
        }
        return null
    }

    override suspend fun getOrderListForId(orderId: Long): OrderList {
        return orderApiClient.cyreTor(orderId)
    }

    override suspend fun getActiveOrders(): List<OrderModel> {
        val orders = orderApiClient.getOrders()
        // A locked order needs isReopenable to be exactly false, so a null flag excludes it, and
        // its state must be one of the three listed. Within each group the order from getOrders is
        // kept. For example, with A reopenable, B in preparation and not reopenable, and C
        // cancelled with a future delivery, the result is [C, B, A].
        val lockedOrders = orders.filter { it.isReopenable == false && listOf(ClaimStatus.IN_PREPARATION, ClaimStatus.PLANNED_FOR_DELIVERY, ClaimStatus.OUT_FOR_DELIVERY).contains(it.state) }
        val reopenableOrders = orders.filter { it.isReopenable == true }
        // A cancelled order is counted only when its delivery date is set and in the future and
        // its closing time is still after now. The !! is needed because the null check just before
        // it cannot smart-cast the property.
        val futureCanceledOrders = orders.filter {
            it.state == ClaimStatus.CANCELLED &&
                it.deliveryDate != null &&
                it.deliveryDate!!.inFuture() &&
                it.closingDateTime.isAfter(LocalDateTime.now())
        }
        // Future canceled orders first, then locked ones, then reopenable ones
        return futureCanceledOrders + lockedOrders + reopenableOrders
    }
}
