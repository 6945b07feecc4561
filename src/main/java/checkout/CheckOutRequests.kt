/*
 * Wraps a GraphQL client with four read calls for checkout. Each call builds a generated query,
 * pairs it with a fetcher and a mapper, and runs it. Three go through client.eitherOperationCall,
 * and the recent-methods call goes through GraphQLGateway. None of them shares state beyond the
 * client.
 */
package checkout

import app.checkout.loading.AmountFetcher
import app.checkout.loading.AmountMapper
import app.checkout.loading.CorrectionsListLoader
import app.checkout.loading.OrderItemFetcher
import app.checkout.loading.PaymentSummaryFetcher
import app.checkout.loading.PaymentSummaryMapper
import app.checkout5.CheckoutDebitTypeQuery
import app.checkout.payment.PaymentMethodType
import app.checkout5.CheckoutLinkedPaymentsQuery
import app.checkout5.CheckoutStampBalanceQuery
import app.checkout5.RecentPaymentMethodsQuery
import app.belbetor.rules.BarcodeLookupFunction
import app.belbetor.rules.BarcodeOrPaymentFunction
import app.graphql4.GraphQLGateway
import graphql.GraphQLClient
import payment.model.PaymentMethod
import result.map

class CheckOutRequests(private val client: GraphQLClient) {
    /**
     * The Long id is narrowed with toInt, so an id outside the Int range wraps instead of failing.
     */
    suspend fun getOrderStatus(id: Long) = client.eitherOperationCall(PaymentSummaryFetcher(CheckoutLinkedPaymentsQuery(id.toInt()), PaymentSummaryMapper(), false))
    /**
     * The lambda casts whatever BarcodeOrPaymentFunction(1) returns to PaymentMethodType, so any
     * other type throws ClassCastException when the mapping runs.
     */
    suspend fun getDeliveryOptions() = client.eitherOperationCall(OrderItemFetcher(CheckoutDebitTypeQuery(), { data, errors -> BarcodeOrPaymentFunction(1)(data, errors) as PaymentMethodType }, true))
    suspend fun getPaymentOptions() = client.eitherOperationCall(AmountFetcher(CheckoutStampBalanceQuery(), AmountMapper(), false))
    /**
     * The payment methods of the member's last closed orders (BarcodeLookupFunction kind 1), as a Result2; an order
     * without one is left out.
     */
    suspend fun getRecentPaymentMethods() = GraphQLGateway(client).execute(CorrectionsListLoader(RecentPaymentMethodsQuery(),
        { data, errors -> BarcodeLookupFunction(1)(data, errors) as List<PaymentMethod?> }, false)).map { it.filterNotNull() }
}
