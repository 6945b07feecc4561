/*
 * Reads a discounted price in two passes over the same JSON object. The first pass collects
 * __typename. After a rewind, AmountAdapter reads the money fragment from the same fields. Writing
 * mirrors this: toJson emits __typename and then lets AmountAdapter add its own pairs to the same
 * open object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.ixnobex.AmountAdapter
import app.graphql3.LoyaltyProgramQuery.DiscountedPrice
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter4 : Adapter<DiscountedPrice> {
    val fieldNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscountedPrice {
        var __typename: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Read the same object again for the fragment's fields
        reader.rewind()

        // This step depends on the rewind above, so the reader must be able to replay the object,
        // for example one buffered by obj(true).
        val moneyFragment = AmountAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required, and its !! throws if the key was absent.
        return DiscountedPrice(
            __typename = __typename!!,
            moneyFragment = moneyFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DiscountedPrice) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written for the fragment, so its fields sit beside __typename in one flat
        // object.
        AmountAdapter.toJson(writer, customScalarAdapters, value.moneyFragment)
    }
}
