/*
 * Defines a GraphQL mutation that applies a promo code to a subscription bundle of a given type
 * and returns the updated bundles. serializeVariables writes the three constructor values as
 * required variables. The promo code adapter parses the server's reply into Data, which carries an
 * optional error message, an optional list of results and a status. Each result holds its type
 * name plus the fields selected by the bundle fragment. equals and hashCode use all three
 * variables.
 */
package app.graphql3

import app.ixnobex.BundleFragment

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.PromoCodeApplyAdapter
import app.model4.MutationResultStatus
import app.model4.SubscriptionType

class SubscriptionBundlePromoCodeApplyMutation(
    val bundleId: String,
    val promoCode: String,
    val type: SubscriptionType,
) : com.apollographql.apollo3.api.Mutation<SubscriptionBundlePromoCodeApplyMutation.Data> {
    override fun id(): String {
        return "e1b0c202765e558b3beb1a13a975391a6e7a976ce679ad1583236ac2d2993440"
    }

    override fun document(): String {
        // The fragment definitions that BundleFragment uses are appended to the same text, because
        // a GraphQL document must define every fragment it spreads; returnV2Bundles is fixed to
        // true here instead of being passed as a variable.
        return "mutation SubscriptionBundlePromoCodeApply(\$bundleId: String!, \$promoCode: String!, \$type: SubscriptionType!) { subscriptionBundlePromoCodeApply(bundleId: \$bundleId, promoCode: \$promoCode, returnV2Bundles: true, type: \$type) { errorMessage result { __typename ...BundleFragment } status } }  fragment SubscriptionPriceFragment on SubscriptionPrice { fullDuration { amount formatted } monthly { amount formatted } }  fragment SubscriptionAvailableFragment on SubscriptionAvailable { id code description duration priceBeforeDiscount { __typename ...SubscriptionPriceFragment } price { __typename ...SubscriptionPriceFragment } discounts { code description discount { amount formatted } promoCode } isPromoCodeApplicable }  fragment BundleFragment on SubscriptionBundle { bundleId bundlePrice { __typename ...SubscriptionPriceFragment } bundlePriceBeforeDiscount { __typename ...SubscriptionPriceFragment } subscriptionsAvailable { __typename ...SubscriptionAvailableFragment } connectedBundle { bundleId bundlePrice { __typename ...SubscriptionPriceFragment } bundlePriceBeforeDiscount { __typename ...SubscriptionPriceFragment } subscriptionsAvailable { __typename ...SubscriptionAvailableFragment } } }"
    }

    override fun name(): String {
        return "SubscriptionBundlePromoCodeApply"
    }

    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        writer.name("bundleId")
        StringAdapter.toJson(writer, customScalarAdapters, bundleId)

        writer.name("promoCode")
        StringAdapter.toJson(writer, customScalarAdapters, promoCode)

        writer.name("type")
        type.let {
            // The enum is sent as its rawValue string instead of going through a string adapter.
            writer.value(type.rawValue)
        }
    }

    /**
     * The root of the response is typed Mutation, unlike the Query root used by the two read
     * operations.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> {
        return PromoCodeApplyAdapter.obj(false)
    }

    data class Data(val subscriptionBundlePromoCodeApply: SubscriptionBundlePromoCodeApply) : Mutation.Data

    /**
     * Only status is non-null; errorMessage and result may each be null in the parsed reply.
     */
    data class SubscriptionBundlePromoCodeApply(
        val errorMessage: String?,
        val result: List<Result>?,
        val status: MutationResultStatus,
    )

    /**
     * __typename is kept alongside the fragment, so the concrete GraphQL type of each result stays
     * available.
     */
    data class Result(
        val __typename: String,
        val bundleFragment: app.ixnobex.BundleFragment,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SubscriptionBundlePromoCodeApplyMutation) {
            return false
        }
        if (bundleId != other.bundleId) {
            return false
        }
        if (promoCode != other.promoCode) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = bundleId.hashCode()
        result = 31 * result + promoCode.hashCode()
        // Folds the three hashes with the multiplier 31 in the order bundleId, promoCode, type,
        // which are the same fields compared in equals.
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubscriptionBundlePromoCodeApplyMutation(bundleId=$bundleId, promoCode=$promoCode, type=$type)"
    }
}
