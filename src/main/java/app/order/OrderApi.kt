/*
 * Retrofit interface for the order HTTP endpoints under order/v1. Every method is a suspend
 * function, so it is called from a coroutine and returns the converted response body. A non-2xx
 * reply throws instead, except in updateOrderState, which returns the Response wrapper so the
 * caller can read the status itself. Path parameters fill {orderId} in the URL, query parameters
 * are appended, and @Body objects are serialized as the request body.
 */
package app.order

import nl.ah.appie.dto.order.ActiveOrderAndListSummaryV1
import nl.ah.appie.dto.order.CheckOutV1
import nl.ah.appie.dto.order.CreateOrderRequest
import nl.ah.appie.dto.order.LatestOrderSummary
import nl.ah.appie.dto.order.OrderDetailsGroupedByTaxonomyV1
import nl.ah.appie.dto.order.OrderPutItemRequestV1
import nl.ah.appie.dto.order.OrderSummaryV1
import nl.ah.appie.dto.order.UpdateOrderSlotRequest
import nl.ah.appie.dto.order.UpdateSampleRequest
import nl.ah.appie.dto.order.UpdateSampleResponse
import nl.ah.appie.listlogic.order.dto.OrderStateRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.math.BigDecimal

/**
 * Endpoints related to orders.
 */
interface OrderApi {

    @PUT("order/v1/{orderId}/merge")
    suspend fun mergeOrder(@Path("orderId") orderId: Long): ActiveOrderAndListSummaryV1

    @GET("order/v1/{orderId}/details-grouped-by-taxonomy")
    suspend fun getOrderDetailsGroupedByTaxonomy(@Path("orderId") orderId: Long): OrderDetailsGroupedByTaxonomyV1

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null sortBy sends no sortBy
     * at all.
     */
    @GET("order/v1/summaries/active")
    suspend fun getActiveOrders(@Query("sortBy") sortBy: String?): ActiveOrderAndListSummaryV1

    @POST("order/v1")
    suspend fun createOrder(
        @Query("sortBy") sortBy: String?,
        @Body request: CreateOrderRequest,
    ): ActiveOrderAndListSummaryV1

    /**
     * The result is wrapped in Response, so a failed status code comes back as a value for the
     * caller to inspect instead of being thrown.
     */
    @PUT("order/v1/{orderId}/state")
    suspend fun updateOrderState(
        @Path("orderId") orderId: Long,
        @Body orderStateRequest: OrderStateRequest,
    ): Response<ActiveOrderAndListSummaryV1>

    @GET("order/v1/summaries")
    suspend fun getOrderSummaries(
        @Query("includeCancelledOrders") includeCancelledOrders: Boolean,
    ): List<OrderSummaryV1>

    /**
     * The return type is nullable, so callers must handle a missing latest summary.
     */
    @GET("order/v1/summaries/latest")
    suspend fun getLatestOrderSummary(): LatestOrderSummary?

    @PUT("order/v1/items")
    suspend fun putOrderItems(
        @Query("sortBy") sortBy: String?,
        @Body request: OrderPutItemRequestV1,
    ): ActiveOrderAndListSummaryV1

    /**
     * The fixed Accept header asks for a PDF. The ResponseBody holds the raw bytes, and the caller
     * must read and close it.
     */
    @GET("order/v1/invoice/download")
    @Headers("Accept: application/pdf")
    suspend fun downloadInvoice(
        @Query("invoiceId") invoiceId: String,
    ): ResponseBody

    /**
     * The reply is handed back as a raw ResponseBody and is not converted.
     */
    @PUT("order/v1/{orderId}/slot")
    suspend fun updateOrderSlot(
        @Path("orderId") orderId: Long,
        @Body request: UpdateOrderSlotRequest,
    ): ResponseBody

    @POST("order/v1/{orderId}/sample")
    suspend fun updateSample(
        @Path("orderId") orderId: Long,
        @Body request: UpdateSampleRequest,
    ): UpdateSampleResponse

    @GET("order/v1/{orderId}/mov")
    suspend fun getMinimumOrderValue(@Path("orderId") orderId: Long): BigDecimal

    /**
     * Used by getCheckoutData. Each entry of header becomes one request header.
     */
    @GET("order/v1/{orderId}/checkout")
    suspend fun getCheckout(
        @Path("orderId") orderId: Long,
        @HeaderMap header: Map<String, String>,
    ): CheckOutV1
}
