/*
 * Reads and writes FetchSubscriptionQuery.Data, whose single optional field, subscriptionCurrent,
 * is a nested object handled by BookingItemAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchSubscriptionQuery

object SubscriptionCurrentAdapter : Adapter<FetchSubscriptionQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchSubscriptionQuery.Data {
        var subscriptionCurrent: FetchSubscriptionQuery.SubscriptionCurrent? = null
        while (reader.selectName(responseNames) == 0) {
            // obj(true) buffers the whole nested object before BookingItemAdapter reads it.
            // nullable() lets a JSON null pass through as null, which is why no !! is applied
            // below.
            subscriptionCurrent = BookingItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        return FetchSubscriptionQuery.Data(
                subscriptionCurrent = subscriptionCurrent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchSubscriptionQuery.Data) {
        writer.name("subscriptionCurrent")
        // The same obj(true).nullable() chain writes the value, so a null subscriptionCurrent is
        // emitted as JSON null.
        BookingItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.subscriptionCurrent)
    }

    val responseNames = listOf(
            "subscriptionCurrent")
}
