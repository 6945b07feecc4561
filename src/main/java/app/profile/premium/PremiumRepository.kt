/*
 * Sends payment and subscription requests through a GraphQL client and maps each response into
 * payment or subscription models. Both calls disable caching and are suspending, so callers must
 * run them in a coroutine.
 */
package app.profile.premium

import app.billing.api.CheckoutRequest
import app.billing.api.PaymentStatusRequest
import app.graphql3.FetchSubscriptionQuery
import app.graphql3.PaymentStatusQuery
import app.mapping.OrderStatusMapper
import app.mapping.ProductListMapper
import app.model4.KeyValueInput
import app.subscription.models.ErrorModel
import app.subscription.models.PaymentModel
import app.subscription.models.SubscriptionModel
import graphql.GraphQLClient
import nl.ah.appie.framework.network.graphql.MissingDataException

class PremiumRepository(
    val graphQLClient: GraphQLClient,
) {

    /**
     * Reports payment details for one payment and returns the mapped payment status.
     */
    suspend fun submitPaymentDetails(
        application: String,
        paymentId: String,
        paymentDetails: Map<String, String>,
    ) = graphQLClient.operationCall(
        PaymentStatusRequest(
            request = PaymentStatusQuery(
                application = application,
                id = paymentId,
                params = paymentDetails.map {
                    // Each map entry becomes one key-value input in the map's iteration order; an
                    // empty map sends an empty list.
                    KeyValueInput(
                        key = it.key,
                        value = it.value,
                    )
                },
            ),
            transformer = { data, errors -> ProductListMapper(1)(data, errors) as PaymentModel.PaymentStatus },
            cacheable = false, cacheTag = 0,
        ),
    )

    /**
     * A missing affiliation token takes a fixed branch instead of being passed through Optional.Present.
     */
    suspend fun getSubscription(membershipName: String, affiliationToken: String?) =
        try {
            // Mapper output is cast without a check to a subscription and its error list.
            graphQLClient.operationCall(
                CheckoutRequest(
                    request = FetchSubscriptionQuery(
                        type = membershipName,
                        promoCode = if (affiliationToken == null) com.apollographql.apollo3.api.Optional.Absent else com.apollographql.apollo3.api.Optional.Present(affiliationToken),
                    ),
                    transformer = { data, errors ->
                        @Suppress("UNCHECKED_CAST")
                        OrderStatusMapper(1)(data, errors) as Pair<SubscriptionModel, List<ErrorModel>>
                    },
                    cacheable = false, cacheTag = 0,
                ),
            )
        } catch (missingDataException: MissingDataException) {
            // Only missing data is absorbed, giving a null subscription and no errors; any other
            // exception still reaches the caller.
            null to emptyList<Nothing>()
        }
}
