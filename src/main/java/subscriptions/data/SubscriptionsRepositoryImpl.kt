/*
 * Implements SubscriptionsRepository over one GraphQLClient. Each suspend method wraps a generated
 * GraphQL query or mutation in a request object, often with a transformer or mapper, and delegates
 * to the client. Only hadSynoVexBefore catches errors. getSubscriptionsInfo alone uses
 * eitherOperationCall, and every other method uses operationCall.
 */
package subscriptions.data

import app.billing.api.AmountRequest
import app.billing.api.DetailsRequest
import app.billing.api.DetailsTransformer
import app.billing.api.PlanRequest
import app.billing.api.PlanTransformer
import app.billing.api.ProductRequest
import app.billing.api.SubscriptionStatusRequest
import app.billing.api.VariantRequest
import app.graphql3.FetchSavingsPotentialQuery
import app.graphql3.Address2 as GetCmsHeaderQuery
import app.graphql3.SubscriptionBundlePromoCodeApplyMutation
import app.graphql3.SubscriptionPremiumSavingsQuery
import app.mapping.ProfileMapper
import app.mapping.SectionMapper2
import app.model4.SubscriptionType as SubscriptionBundleType
import app.subscription.models.SubscriptionType
import com.apollographql.apollo3.exception.ApolloException
import graphql.GraphQLClient
import nl.ah.appie.framework.network.error.RequestException
import subscriptions.domain.SubscriptionsRepository

internal class SubscriptionsRepositoryImpl(
    private val graphQLClient: GraphQLClient
) : SubscriptionsRepository {

    override suspend fun applyPromoCode(promoCode: String, bundleId: String, planType: SubscriptionType) =
        graphQLClient.operationCall(
            PlanRequest(
                SubscriptionBundlePromoCodeApplyMutation(
                    bundleId,
                    promoCode,
                    when (planType) {
                        // Maps the app's plan type onto the bundle type: PREMIUM goes to OMNI and
                        // DELIVERY_BUNDLE goes to BEZORG. The when is exhaustive, so adding a
                        // SubscriptionType constant will not compile until a branch is added here.
                        SubscriptionType.PREMIUM -> SubscriptionBundleType.OMNI
                        SubscriptionType.DELIVERY_BUNDLE -> SubscriptionBundleType.BEZORG
                    }
                ),
                PlanTransformer(),
                false
            )
        )

    // Request and GraphQL failures are reported as an unknown result
    override suspend fun hadSynoVexBefore(): Boolean? =
        try {
            // Queries the status for the BEZORG bundle. Exceptions other than these two types
            // propagate to the caller.
            graphQLClient.operationCall(SubscriptionStatusRequest(SubscriptionBundleType.BEZORG))
        } catch (e: RequestException) {
            null
        } catch (e: ApolloException) {
            null
        }

    /**
     * Sends the type's string value with a null second argument.
     */
    override suspend fun getAvailableSubscriptions(subscriptionType: SubscriptionType) =
        graphQLClient.operationCall(VariantRequest(subscriptionType.type, null, false))

    override suspend fun getCmsHeader(documentId: String) =
        graphQLClient.operationCall(DetailsRequest(GetCmsHeaderQuery(documentId), DetailsTransformer(), false))

    /**
     * The mapper's result is cast with as Double, so a mapper result that is not a Double throws
     * ClassCastException during mapping.
     */
    override suspend fun getSubscriptionsInfo() =
        graphQLClient.eitherOperationCall(AmountRequest(FetchSavingsPotentialQuery(), { data, errors -> SectionMapper2(2)(data, errors) as Double }, false))

    /**
     * Same status request as hadSynoVexBefore but for OMNI, and without catching errors.
     */
    override suspend fun getPremiumOnboardingStatus() =
        graphQLClient.operationCall(SubscriptionStatusRequest(SubscriptionBundleType.OMNI))

    /**
     * Premium savings data is mapped through ProfileMapper.savingsMapper, and failures propagate
     * to the caller.
     */
    override suspend fun getSubscriptionsResult() =
        graphQLClient.operationCall(ProductRequest(SubscriptionPremiumSavingsQuery(), ProfileMapper.savingsMapper, false))
}
