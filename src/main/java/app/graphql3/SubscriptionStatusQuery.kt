/*
 * Describes a GraphQL query that takes one string variable, type, and fetches the current fixed
 * delivery slot together with the current subscription of that type. serializeVariables writes
 * type under the name that the document's $type variable expects. The response is parsed by the
 * data adapter into the nested Data classes. Equality and hashing depend only on type, so two
 * queries built with the same string are treated as the same query.
 */
package app.graphql3

import app.graphql.adapters.SubscriptionStatusDataAdapter

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.time.LocalDate

class SubscriptionStatusQuery(val type: String) : Query<SubscriptionStatusQuery.Data> {
    override fun id(): String = "85dedfaea88cdccd2b26aeeffcd59349b6e87e26daa17f1d7f016b916e7d8753"
    override fun document(): String = "query SubscriptionStatus(\$type: String!) { subscriptionFixedDeliverySlotCurrent { startDate slotEndTime slotStartTime } subscriptionCurrent(type: \$type) { id code endDate duration deliveryScheme cancellation { date } extension { date originalPrice { amount } sellPrice { amount } } } }"
    override fun name(): String = "SubscriptionStatus"
    /**
     * The written name must stay "type" to match $type in the document; StringAdapter writes the
     * value as a JSON string. Because the property is a non-null String, it is always written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, type)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun adapter(): Adapter<Data> = SubscriptionStatusDataAdapter.obj()

    /**
     * For example, two instances built with the same type string are equal, and an instance of
     * another class is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionStatusQuery) return false
        return type == other.type
    }

    /**
     * This matches equals, so equal queries always hash alike.
     */
    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "SubscriptionStatusQuery(type=$type)"

    data class Data(
        val subscriptionFixedDeliverySlotCurrent: SubscriptionFixedDeliverySlotCurrent?,
        val subscriptionCurrent: SubscriptionCurrent?
    ) : Query.Data {  }


    data class SubscriptionFixedDeliverySlotCurrent(
        val startDate: String,
        val slotEndTime: String,
        val slotStartTime: String
    ) {  }


    /**
     * endDate, duration and extension may be absent. The cancellation object is always present,
     * but its date may be null.
     */
    data class SubscriptionCurrent(
        val id: String,
        val code: String,
        val endDate: String?,
        val duration: Int?,
        val deliveryScheme: String,
        val cancellation: Cancellation,
        val extension: Extension?
    ) {  }


    /**
     * This is the only date typed as LocalDate; the other dates in this query stay as strings.
     */
    data class Cancellation(
        val date: LocalDate?
    ) {  }


    /**
     * Carries the extension date with both the original price and the selling price, each wrapping
     * its own amount.
     */
    data class Extension(
        val date: String,
        val originalPrice: OriginalPrice,
        val sellPrice: SellPrice
    ) {  }


    data class OriginalPrice(
        val amount: Double
    ) {  }


    data class SellPrice(
        val amount: Double
    ) {  }
}
