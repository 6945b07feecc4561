/*
 * Describes a GraphQL query that sends a weekly spent amount and a savings options object. It
 * receives minimum and maximum savings figures for two cases, in store and with subscriptions.
 * serializeVariables writes both required variables, and the response is read into Data, whose
 * nested types mirror the selection set.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.LoyaltySettingsAdapter
import app.graphql.adapters.SubscriptionCalculateSavingsAdapter
import app.model4.SubscriptionSavingsOptions
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SubscriptionCalculateSavingsQuery(
    val weeklySpentAmount: Int,
    val options: SubscriptionSavingsOptions
) : Query<SubscriptionCalculateSavingsQuery.Data> {
    override fun id(): String {
        return "2198661e18ead4aeca69791a064ae6b7e66f6f5a38847cdaf2792e716c0d72c6"
    }

    override fun name(): String {
        return "SubscriptionCalculateSavings"
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return SubscriptionCalculateSavingsAdapter.obj(false)
    }

    /**
     * Both variables are marked non-null with "!", so serializeVariables writes both of them
     * unconditionally.
     */
    override fun document(): String {
        return "query SubscriptionCalculateSavings(\$weeklySpentAmount: Int!, \$options: SubscriptionSavingsOptions!) { subscriptionCalculateSavings(weeklySpentAmount: \$weeklySpentAmount, options: \$options) { inStore { min { amount formatted } max { amount formatted } } withSubscriptions { min { amount formatted } max { amount formatted } } } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("weeklySpentAmount")
        // The amount is sent as a GraphQL Int, so it must be a whole number; a fractional value
        // such as 49.99 cannot be passed.
        IntAdapter.toJson(writer, customScalarAdapters, weeklySpentAmount)
        writer.name("options")
        // The options value is written as a nested JSON object through an object adapter, not as a
        // scalar.
        LoyaltySettingsAdapter.obj(false).toJson(writer, customScalarAdapters, options)
    }

    data class Data(
        val subscriptionCalculateSavings: SubscriptionCalculateSavings
    ) : Query.Data

    data class SubscriptionCalculateSavings(
        val inStore: InStore,
        val withSubscriptions: WithSubscriptions
    )

    data class InStore(
        val min: Min,
        val max: Max
    )

    /**
     * Pairs the raw amount with the server's formatted text for the same value.
     */
    data class Min(
        val amount: Double,
        val formatted: String
    )

    data class Max(
        val amount: Double,
        val formatted: String
    )

    data class WithSubscriptions(
        val min: Min1,
        val max: Max1
    )

    /**
     * Min1 and Max1 have the same shape as Min and Max but are separate types because they sit
     * under a different parent field. A value of one type cannot be passed where the other is
     * expected.
     */
    data class Min1(
        val amount: Double,
        val formatted: String
    )

    data class Max1(
        val amount: Double,
        val formatted: String
    )
}
