/*
 * Converts one SubscriptionPaymentIDealIssuer object between JSON and its Kotlin class, and all
 * three of its fields, id, name and brandUrl, are required. fromJson collects the keys in whatever
 * order they arrive and builds the result only after the object ends, while toJson writes the
 * three fields back in a fixed order. Neither method opens or closes the JSON object itself, so
 * the caller must do that, for example through obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.SubscriptionPaymentIDealIssuerQuery

object BrandAdapter : com.apollographql.apollo3.api.Adapter<SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer> {
    val RESPONSE_NAMES = listOf("id", "name", "brandUrl")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer {
        var id: Int? = null
        var name: String? = null
        var brandUrl: String? = null
        // selectName returns the index in RESPONSE_NAMES of the next key and skips keys that are
        // not listed. It returns -1 once the object has no more keys, which reaches else and ends
        // the loop. A repeated key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> brandUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the three keys never appeared, its !! throws a NullPointerException instead of
        // returning a partial object.
        return SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer(id!!, name!!, brandUrl!!)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SubscriptionPaymentIDealIssuerQuery.SubscriptionPaymentIDealIssuer) {
        // Keys are written in the order of RESPONSE_NAMES, and the enclosing object is opened by
        // the caller.
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("brandUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.brandUrl)
    }
}
