package app.graphql.adapters

import app.ixnobex.BundleAdapter
import app.ixnobex.BundleFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionBundlePromoCodeApplyMutation
import com.apollographql.apollo3.api.StringAdapter

object TypenameValueAdapter : Adapter<SubscriptionBundlePromoCodeApplyMutation.Result2> {
  /**
   * Only "__typename" is matched; the first other key ends the loop with the reader positioned at
   * it.
   */
  private val RESPONSE_KEYS = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionBundlePromoCodeApplyMutation.Result2 {
    var typename: String? = null
    while(reader.selectName(RESPONSE_KEYS)==0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    val bundleFragment: BundleFragment = BundleAdapter.fromJson(reader, customScalarAdapters)
    // Throws if no __typename was read.
    return SubscriptionBundlePromoCodeApplyMutation.Result2(typename!!, bundleFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionBundlePromoCodeApplyMutation.Result2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // This expression has no effect; the bundle fields are written by the next call straight after
    // __typename.
    BundleAdapter.FIELD_NAMES
    BundleAdapter.toJson(writer, customScalarAdapters, value.bundleFragment)
  }
}
