/*
 * Parses a BundleFragment.BundlePrice in two passes over the same JSON object. The first pass
 * scans for __typename alone; the reader is then rewound and the whole object is handed to
 * DurationAdapter, which builds the subscription price fragment. toJson writes __typename and then
 * lets DurationAdapter add its fields to the same object, so the output is flat rather than
 * nested.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OperationTypenameAdapter : Adapter<BundleFragment.BundlePrice> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BundleFragment.BundlePrice {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment reads the same fields
        reader.rewind()
        // Without the rewind just above, this call would see only what the first loop left unread
        // and could miss the fields it needs.
        val subscriptionPriceFragment = DurationAdapter.fromJson(reader, customScalarAdapters)

        return BundleFragment.BundlePrice(
            __typename = typename!!,
            
            subscriptionPriceFragment = subscriptionPriceFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BundleFragment.BundlePrice) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        with(DurationAdapter) {
          toJson(writer, customScalarAdapters, value.subscriptionPriceFragment)
        }
    }
}
