/*
 * Handles BundleFragment.BundlePriceBeforeDiscount1, which pairs a __typename with a subscription
 * price fragment drawn from the same JSON object. fromJson reads __typename, rewinds to the start
 * of the object and passes the reader to DurationAdapter for the rest. toJson writes __typename
 * and then DurationAdapter's fields side by side. The read and write steps match those used for
 * BundlePrice and BundlePriceBeforeDiscount.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameWithDataAdapter : Adapter<BundleFragment.BundlePriceBeforeDiscount1> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BundleFragment.BundlePriceBeforeDiscount1 {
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

        // For an object such as {"__typename": "X", ...}, typename becomes "X"; with no __typename
        // key the !! throws.
        return BundleFragment.BundlePriceBeforeDiscount1(
            __typename = typename!!,
            
            subscriptionPriceFragment = subscriptionPriceFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BundleFragment.BundlePriceBeforeDiscount1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        with(DurationAdapter) {
            toJson(writer, customScalarAdapters, value.subscriptionPriceFragment)
        }
    }
}
