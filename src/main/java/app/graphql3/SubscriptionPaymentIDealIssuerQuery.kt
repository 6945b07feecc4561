/*
 * Describes a GraphQL query with no variables that fetches the list of iDEAL payment issuers, each
 * with a numeric id, a name and a brand link. Because the query holds no state, every instance
 * equals every other one. The response list is parsed into Data through IdealIssuersAdapter.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.IdealIssuersAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SubscriptionPaymentIDealIssuerQuery : Query<SubscriptionPaymentIDealIssuerQuery.Data> {
    /**
     * Equality depends only on the runtime class, so two separately built instances compare equal
     * and share one hash code.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }

    override fun hashCode(): Int {
        return SubscriptionPaymentIDealIssuerQuery::class.hashCode()
    }

    override fun id(): String {
        return "a3130b766cdf7dedbc742ab1987e4c5c749ef48f081acacada87e072e4c37311"
    }

    override fun name(): String {
        return "SubscriptionPaymentIDealIssuer"
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> {
        return IdealIssuersAdapter.obj(false)
    }

    override fun document(): String {
        return "query SubscriptionPaymentIDealIssuer { subscriptionPaymentIDealIssuers { id name brandUrl } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * The list is non-null, so a response without it cannot be mapped to this type.
     */
    data class Data(
        val subscriptionPaymentIDealIssuers: List<SubscriptionPaymentIDealIssuer>
    ) : Query.Data

    data class SubscriptionPaymentIDealIssuer(
        val id: Int,
        val name: String,
        val brandUrl: String
    )
}
