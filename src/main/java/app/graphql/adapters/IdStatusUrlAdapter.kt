/*
 * Converts the subscription bundle subscribe result, which holds a required id, a payment status
 * and a url. id and url go through StringAdapter, while the status enum is carried as its raw
 * string. Only the fields are read and written; opening and closing the object is left to the
 * caller.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionBundleSubscribeMutation
import app.model4.SubscriptionPaymentStatus
import com.apollographql.apollo3.api.StringAdapter

object IdStatusUrlAdapter : Adapter<SubscriptionBundleSubscribeMutation.Result> {
    val fieldNames = listOf("id", "status", "url")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionBundleSubscribeMutation.Result) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("status")
        writer.value(value.status.rawValue)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionBundleSubscribeMutation.Result {
        var id: String? = null
        var status: SubscriptionPaymentStatus? = null
        var url: String? = null

        // Fields may arrive in any order, because each name is matched by index. The loop stops
        // when selectName returns -1 at the end of the object.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> status = SubscriptionPaymentStatus.safeValueOf(reader.nextString()!!)
                2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If any of the three fields is absent from the JSON, its !! throws.
        return SubscriptionBundleSubscribeMutation.Result(
            id = id!!,
            status = status!!,
            url = url!!
        )
    }
}
