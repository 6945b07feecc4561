/*
 * Reads and writes the available-subscriptions entry of BundleFragment: a __typename plus a
 * fragment whose fields sit in the same JSON object. fromJson reads __typename, rewinds, and hands
 * the whole object to PromotionAdapter. toJson writes __typename and then the fragment's fields,
 * with no key of their own.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter2 : Adapter<BundleFragment.SubscriptionsAvailable> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BundleFragment.SubscriptionsAvailable {
        var typeName: String? = null
        // The loop stops at the first selectName result other than 0. If __typename is missing,
        // typeName!! below throws NullPointerException.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // fields come from the same object rather than a nested value.
        val subscriptionAvailableFragment = reader.run {
            rewind()
            PromotionAdapter.fromJson(reader, customScalarAdapters)
        }
        return BundleFragment.SubscriptionsAvailable(
                __typename = typeName!!,
                subscriptionAvailableFragment = subscriptionAvailableFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BundleFragment.SubscriptionsAvailable) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PromotionAdapter.run {
            toJson(writer, customScalarAdapters, value.subscriptionAvailableFragment)
        }
    }
}
