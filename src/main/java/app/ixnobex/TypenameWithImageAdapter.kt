/*
 * Converts BundleFragment.BundlePriceBeforeDiscount to and from JSON by reading one object twice.
 * The first loop only collects __typename. After the rewind, DurationAdapter reads the whole
 * object again to produce subscriptionPriceFragment, so that adapter also passes over the
 * __typename key. toJson writes __typename first and then lets DurationAdapter write into the same
 * open object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithImageAdapter : Adapter<BundleFragment.BundlePriceBeforeDiscount> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BundleFragment.BundlePriceBeforeDiscount {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment reads the same fields
        reader.rewind()
        val subscriptionPriceFragment = DurationAdapter.fromJson(reader, customScalarAdapters)

        return BundleFragment.BundlePriceBeforeDiscount(
            __typename = typename!!,
            
            subscriptionPriceFragment = subscriptionPriceFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BundleFragment.BundlePriceBeforeDiscount) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // with(DurationAdapter) only makes DurationAdapter the receiver, so this is a plain
        // DurationAdapter.toJson call on the same writer.
        with(DurationAdapter) {
            toJson(writer, customScalarAdapters, value.subscriptionPriceFragment)
        }
    }
}
