/*
 * Converts the top-level data of the subscription calculate savings query between JSON and Kotlin;
 * its one required field, subscriptionCalculateSavings, is read and written by
 * AvailabilityAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionCalculateSavingsQuery
import com.apollographql.apollo3.api.obj

object SubscriptionCalculateSavingsAdapter : Adapter<SubscriptionCalculateSavingsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionCalculateSavingsQuery.Data {
        var _subscriptionCalculateSavings: SubscriptionCalculateSavingsQuery.SubscriptionCalculateSavings? = null

        // Reading ends at the first name selectName does not map to 0; if the key were repeated,
        // it would be read again and the later value kept.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _subscriptionCalculateSavings = AvailabilityAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If the field is absent the variable stays null and the !! throws, so Data is built only
        // when the response carries it.
        return SubscriptionCalculateSavingsQuery.Data(
            subscriptionCalculateSavings = _subscriptionCalculateSavings!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionCalculateSavingsQuery.Data) {
        writer.name("subscriptionCalculateSavings")
        // Writes only the name and the nested object; the enclosing braces are left to the caller.
        AvailabilityAdapter.obj(false).toJson(writer, customScalarAdapters, value.subscriptionCalculateSavings)
    }

    val RESPONSE_KEYS = listOf("subscriptionCalculateSavings")
}
