/*
 * Declares the order data operations used across checkout and ordering: listing orders, reading
 * state and details, reserving and updating delivery slots, checkout and sample updates. Its
 * methods report failure in different ways: Either, Result2, Kotlin Result, nullable returns or a
 * declared RequestException. Callers must handle each one as declared.
 */
package app.order.minimum

import app.checkout.model.CheckoutModel
import app.checkout7.AddressModel
import app.order.SelectedSlot
import app.order2.ClaimStatus
import app.order2.OrderDetails
import app.order2.OrderModel
import app.order2.OrderType
import app.util.result.ApiError
import arrow.core.Either
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.order.OrderList
import java.io.File
import java.math.BigDecimal
import result.Result2

interface OrderRepository {

    /**
     * Failures come back as an ApiError on the left side rather than as an exception.
     */
    suspend fun getOrders(): Either<ApiError, List<OrderModel>>

    /**
     * Uses Result2, unlike getOrders, which uses Either.
     */
    suspend fun getOpenOrders(): Result2<ApiError, List<OrderModel>>

    suspend fun getClosedOrders(): Result2<ApiError, List<OrderModel>>

    /**
     * Active orders as the repository counts them.
     */
    suspend fun getActiveOrders(): List<OrderModel>

    suspend fun fetchReopenableOrders(): List<OrderModel>

    suspend fun fetchOrderType(): OrderType

    /**
     * Null when the state could not be read.
     */
    suspend fun getOrderState(orderId: Long): ClaimStatus?

    suspend fun getOrderListForId(orderId: Long): OrderList

    /**
     * Returns null when no summary is available for the id.
     */
    suspend fun getOrderSummary(orderId: Long): OrderModel?

    suspend fun getOrderList(orderId: Long): OrderList

    suspend fun getOrderDetails(orderId: Long): OrderDetails?

    suspend fun getMinimumOrderValue(orderId: Long): BigDecimal

    /**
     * Both orderId and deliveryAddressModel may be null; the result is the order carrying the
     * reserved slot.
     */
    suspend fun reserveSlot(
        slot: SelectedSlot,
        orderId: Long?,
        deliveryAddressModel: AddressModel?,
        deviceId: String?,
        deviceName: String?,
    ): OrderModel

    /**
     * Declares RequestException so that Java callers see it as a checked exception.
     */
    @Throws(RequestException::class)
    suspend fun startCheckout(orderId: String?): OrderList?

    suspend fun hasActiveOrder(): Boolean?

    suspend fun downloadFile(url: String): File?

    suspend fun checkout(orderId: Long, parameters: Map<String, String>): CheckoutModel

    /**
     * sampleStatus sets whether the product's sample is on or off for this order.
     */
    suspend fun updateSample(orderId: Long, productId: Long, sampleStatus: Boolean)

    /**
     * Failure is carried inside the Kotlin Result instead of being thrown.
     */
    suspend fun updateSlot(orderId: Long, slot: SelectedSlot, time: Long?): Result<Unit>
}
