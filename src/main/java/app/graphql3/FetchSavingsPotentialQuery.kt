/*
 * Describes a GraphQL query with no variables that reads
 * subscriptionSavingPotential.premiumSavingPotential. Because there is no input,
 * serializeVariables writes nothing and every instance equals every other, with one shared hash
 * code. adapter() reaches the parsing adapter through its instance property and wraps it with
 * obj(false).
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.SubscriptionSavingPotentialAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class FetchSavingsPotentialQuery :
    Query<FetchSavingsPotentialQuery.FetchSavingsPotentialData> {
    /**
     * The field is non-nullable, so parsed data always holds a SubscriptionSavingPotential.
     */
    data class FetchSavingsPotentialData(val subscriptionSavingPotential: SubscriptionSavingPotential) :
        Query.Data {
        override fun toString(): String {
            return "Data(subscriptionSavingPotential=$subscriptionSavingPotential)"
        }
    }

    data class SubscriptionSavingPotential(val premiumSavingPotential: Double)

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<FetchSavingsPotentialData> {
        return SubscriptionSavingPotentialAdapter.instance.obj(false)
    }

    /**
     * The second piece begins with a space, so the joined text reads "{
     * subscriptionSavingPotential" without running tokens together.
     */
    override fun document(): String {
        return "query FetchSavingsPotential {" +
                " subscriptionSavingPotential { premiumSavingPotential } }"
    }

    /**
     * Left empty because the document declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * Compares the exact runtime class, so null or any other type gives false, and no instance
     * state is checked.
     */
    override fun equals(o: Any?): Boolean {
        return o != null && o.javaClass == FetchSavingsPotentialQuery::class.java
    }

    /**
     * Hashing the class object gives one value shared by all instances, matching equals.
     */
    override fun hashCode(): Int {
        return FetchSavingsPotentialQuery::class.hashCode()
    }

    override fun id(): String {
        return "7283d2c1e7903501f4bc774257635eb57ca2b90df2b4c1d701179075c7db3507"
    }

    override fun name(): String {
        return "FetchSavingsPotential"
    }
}
