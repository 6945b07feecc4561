/*
 * Reads a SubscriptionBundlePromoCodeApplyMutation Result, whose fields are "__typename" plus the
 * fields of a BundleFragment read from the same JSON object. fromJson first picks out __typename,
 * rewinds, and then lets BundleAdapter read the whole object again. toJson writes __typename and
 * then the fragment's fields into one object.
 */
package app.graphql.adapters

import app.ixnobex.BundleAdapter
import app.ixnobex.BundleFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionBundlePromoCodeApplyMutation
import com.apollographql.apollo3.api.StringAdapter

object TypenameValueAdapter : Adapter<SubscriptionBundlePromoCodeApplyMutation.Result> {
  private val RESPONSE_KEYS = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscriptionBundlePromoCodeApplyMutation.Result {
    var typename: String? = null
    // This pass keeps the last "__typename" and stops on any other selectName result.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Rewinding returns the reader to the start of the current object, so BundleAdapter sees all
    // of its fields regardless of where __typename appeared. Without it, the fragment would start
    // reading from wherever the loop stopped.
    reader.rewind()
    val bundleFragment: BundleFragment = BundleAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw NullPointerException even when the fragment was
    // read.
    return SubscriptionBundlePromoCodeApplyMutation.Result(typename!!, bundleFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionBundlePromoCodeApplyMutation.Result
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The bundle fields are written straight after __typename, in the same object.
    BundleAdapter.toJson(writer, customScalarAdapters, value.bundleFragment)
  }
}
