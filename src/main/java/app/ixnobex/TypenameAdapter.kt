/*
 * Reads and writes BundleFragment.SubscriptionsAvailable1, which pairs __typename with a
 * SubscriptionAvailableFragment that PromotionAdapter handles. fromJson makes two passes over the
 * same object: the first reads __typename, and the second, after a rewind, decodes the fragment.
 * toJson writes __typename, then the fragment's fields.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object TypenameAdapter : Adapter<BundleFragment.SubscriptionsAvailable1> {
  private val typenameKeys = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BundleFragment.SubscriptionsAvailable1 {
    var typename: String? = null
    while (true) {
      // Only index 0 is handled; any other result from selectName ends the first pass.
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment reads the same fields.
    reader.rewind()
    // The fragment is read from the rewound start, so it sees every field, __typename included.
    val subscriptionAvailableFragment: SubscriptionAvailableFragment = PromotionAdapter.fromJson(reader, customScalarAdapters)
    return BundleFragment.SubscriptionsAvailable1(
    	__typename = typename!!,
    	subscriptionAvailableFragment = subscriptionAvailableFragment
    )
  }

  /**
   * Both writes target one caller-opened object, so the fragment's fields sit beside __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: BundleFragment.SubscriptionsAvailable1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PromotionAdapter.RESPONSE_NAMES
    PromotionAdapter.toJson(writer, customScalarAdapters, value.subscriptionAvailableFragment)
  }
}
