/*
 * Reads a PriceBeforeDiscount by taking its __typename first and then giving the same JSON object
 * to DurationAdapter for the subscription price fragment. Both reads cover the same fields, so the
 * reader must support rewind. On output, toJson writes __typename and the fragment's fields into
 * one object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter4 : Adapter<SubscriptionAvailableFragment.PriceBeforeDiscount> {

    val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionAvailableFragment.PriceBeforeDiscount {
        var typeName: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typeName = `StringAdapter`.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Go back to the start of the object so the fragment can read it in full
        reader.rewind()
        // After the rewind, the fragment adapter sees every field of the object, including
        // __typename, and not only the fields after the point where the loop stopped.
        val subscriptionPriceFragment = `DurationAdapter`.fromJson(reader, customScalarAdapters)

        return SubscriptionAvailableFragment.PriceBeforeDiscount(
            __typename = typeName!!,
            subscriptionPriceFragment = subscriptionPriceFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionAvailableFragment.PriceBeforeDiscount) {
        writer.name("__typename")
        `StringAdapter`.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment has no separate key; its fields are written flat beside __typename,
        // mirroring how fromJson reads both from one object.
        `DurationAdapter`.toJson(writer, customScalarAdapters, value.subscriptionPriceFragment)
    }
}
