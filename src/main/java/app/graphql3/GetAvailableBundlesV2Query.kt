/*
 * Describes one GraphQL query that asks the server for the available subscription bundles of a
 * given type, optionally with a promo code. The Apollo runtime reads the operation name, the hash
 * id and the document text, then writes the variables through serializeVariables. It turns the
 * response into Data through the adapter. Each result item keeps its __typename and carries the
 * fields selected by BundleFragment, and that fragment also covers a nested connected bundle.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.ixnobex.BundleFragment
import app.graphql.adapters.SubscriptionBundlesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class GetAvailableBundlesV2Query(
    val type: String,
    val promoCode: Optional<String?>
) : Query<GetAvailableBundlesV2Query.Data> {
    /**
     * Fixed hash string for this exact document. Apollo can send it in place of the full text when
     * persisted queries are used, so it has to change together with document().
     */
    override fun id(): String {
        return "78d43f483d251eb092d961ccf136ecefe7d57df307a9153f3e2e50072310417b"
    }

    override fun name(): String {
        return "getAvailableBundlesV2"
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * obj(false) wraps the adapter for an object without buffering the response fields first.
     */
    override fun adapter(): Adapter<Data> {
        return SubscriptionBundlesAdapter.obj(false)
    }

    override fun document(): String {
        return "query getAvailableBundlesV2(\$type: String!, \$promoCode: String) { subscriptionBundlesAvailableV2(type: \$type, promoCode: \$promoCode) { __typename ...BundleFragment } }  fragment SubscriptionPriceFragment on SubscriptionPrice { fullDuration { amount formatted } monthly { amount formatted } }  fragment SubscriptionAvailableFragment on SubscriptionAvailable { id code description duration priceBeforeDiscount { __typename ...SubscriptionPriceFragment } price { __typename ...SubscriptionPriceFragment } discounts { code description discount { amount formatted } promoCode } isPromoCodeApplicable }  fragment BundleFragment on SubscriptionBundle { bundleId bundlePrice { __typename ...SubscriptionPriceFragment } bundlePriceBeforeDiscount { __typename ...SubscriptionPriceFragment } subscriptionsAvailable { __typename ...SubscriptionAvailableFragment } connectedBundle { bundleId bundlePrice { __typename ...SubscriptionPriceFragment } bundlePriceBeforeDiscount { __typename ...SubscriptionPriceFragment } subscriptionsAvailable { __typename ...SubscriptionAvailableFragment } } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, type)
        // Absent leaves the key out entirely, while Present(null) writes an explicit "promoCode":
        // null. This lets the server tell "not sent" apart from "sent as null".
        if (promoCode is Optional.Present) {
            writer.name("promoCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, promoCode)
        }
    }

    /**
     * The list is nullable, so a null list in the response maps to null here instead of failing to
     * parse.
     */
    data class Data(
        val subscriptionBundlesAvailableV2: List<SubscriptionBundlesAvailableV2>?
    ) : Query.Data

    data class SubscriptionBundlesAvailableV2(
        val __typename: String,
        val bundleFragment: BundleFragment
    )
}
