package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters.nullable
import app.graphql.runtime.Adapters.obj
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.FetchSubscriptionQuery

object SubscriptionCurrentAdapter : Adapter<FetchSubscriptionQuery.FetchSubscriptionData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchSubscriptionQuery.FetchSubscriptionData {
        var subscriptionCurrent: FetchSubscriptionQuery.SubscriptionCurrent? = null
        // Null is accepted for this field, so a missing or null value both yield null.
        while (reader.selectName(responseNames) == 0) {
            subscriptionCurrent = nullable(obj(BookingItemAdapter, true)).fromJson(reader, customScalarAdapters)
        }
        return FetchSubscriptionQuery.FetchSubscriptionData(
                subscriptionCurrent = subscriptionCurrent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchSubscriptionQuery.FetchSubscriptionData) {
        writer.name("subscriptionCurrent")
        // nullable writes JSON null when subscriptionCurrent is null.
        nullable(obj(BookingItemAdapter, true)).toJson(writer, customScalarAdapters, value.subscriptionCurrent)
    }

    val responseNames = listOf(
            "subscriptionCurrent")
}
