/*
 * Maps the SubscriptionCalculateSavings object of SubscriptionCalculateSavingsQuery to and from
 * JSON. Both of its fields are required nested objects: PriceRangeAdapter handles inStore and
 * PriceRangeAdapter2 handles withSubscriptions, each wrapped by obj(false). Reading accepts the
 * keys in any order, and writing emits inStore before withSubscriptions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionCalculateSavingsQuery

object AvailabilityAdapter : com.apollographql.apollo3.api.Adapter<SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings> {
    val fieldNames = listOf("inStore", "withSubscriptions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings {
        var inStore: SubscriptionCalculateSavingsQuery.InStore? = null
        var withSubscriptions: SubscriptionCalculateSavingsQuery.WithSubscriptions? = null

        while (true) {
            // selectName gives 0 for inStore and 1 for withSubscriptions, following the order of
            // fieldNames. Any other result stops reading.
            when (reader.selectName(fieldNames)) {
                0 -> inStore = PriceRangeAdapter.obj(false).fromJson(reader, customScalarAdapters)
                1 -> withSubscriptions = PriceRangeAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values must have been read, because either one missing makes !! throw.
        return SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings(
            inStore = inStore!!,
            withSubscriptions = withSubscriptions!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings) {
        writer.name("inStore")
        PriceRangeAdapter.obj(false).toJson(writer, customScalarAdapters, value.inStore)
        writer.name("withSubscriptions")
        PriceRangeAdapter2.obj(false).toJson(writer, customScalarAdapters, value.withSubscriptions)
    }
}
