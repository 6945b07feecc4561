/*
 * Fetches the current subscription of a given type, optionally applying a promo code, and exposes
 * the result through a shared fragment class. The document text holds both the operation and the
 * SubscriptionCurrentFragment definition, so the fragment's fields are sent with every request.
 * serializeVariables always writes type but writes promoCode only when it is Optional.Present.
 * SubscriptionCurrentAdapter decodes the response.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import app.ixnobex.SubscriptionCurrent as SubscriptionCurrentFragment
import app.graphql.adapters.SubscriptionCurrentAdapter

data class FetchSubscriptionQuery(
    val type: String,
    val promoCode: Optional<String?>
) : Query<FetchSubscriptionQuery.Data> {

    override fun document(): String =
        "query FetchSubscription(\$type: String!, \$promoCode: String) { subscriptionCurrent(type: \$type, promoCode: \$promoCode) { __typename ...SubscriptionCurrentFragment } }  fragment SubscriptionCurrentFragment on SubscriptionCurrent { code statusCode startDate extension { date originalPrice { amount formatted } sellPrice { amount formatted } } originalPrice { amount formatted } endDate cancellation { earliestDate latestDate } isActive isCancellable isPromoCodeApplicable }"

    override fun name(): String = "FetchSubscription"

    override fun id(): String = "91d97dc1a1f031b17e5b6da9a8af3a3a9a95b46ef7a55acfa2c073a4b5a17d9c"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, type)
        // The promo code variable is only sent when a value is present
        if (promoCode is Optional.Present) {
            writer.name("promoCode")
            // present() unwraps the Optional.Present before writing, so Present(null) produces
            // "promoCode": null rather than dropping the key.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, promoCode)
        }
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> =
        SubscriptionCurrentAdapter.obj(false)

    data class Data(
        val subscriptionCurrent: SubscriptionCurrent?
    ) : Query.Data

    data class SubscriptionCurrent(
        val __typename: String,
        val subscriptionCurrentFragment: SubscriptionCurrentFragment
    )
}
