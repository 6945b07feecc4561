/*
 * Reads GetAvailableBundlesV2Query's available-bundle object in two passes over the same JSON
 * object. The first pass reads only __typename. After rewinding, BundleAdapter reads the whole
 * object to build the fragment. toJson writes __typename and then lets BundleAdapter append its
 * fields into the same object.
 */
package app.graphql.adapters

import app.ixnobex.BundleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GetAvailableBundlesV2Query
import com.apollographql.apollo3.api.StringAdapter

object TypenameWithDataAdapter : Adapter<GetAvailableBundlesV2Query.SubscriptionBundlesAvailableV2>
    {
  val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAvailableBundlesV2Query.SubscriptionBundlesAvailableV2 {
    // Only __typename is kept in this pass; the fragment's fields are collected in the second
    // pass.
    var typeName: String? = null
    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Go back to the start of the object to read the fragment fields
    reader.rewind()
    // The fragment adapter sees the object from its start, including __typename again. For this to
    // work, the reader must support rewind.
    val bundleFragment = BundleAdapter.fromJson(reader, customScalarAdapters)

    return GetAvailableBundlesV2Query.SubscriptionBundlesAvailableV2(
      __typename = typeName!!,
      bundleFragment = bundleFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAvailableBundlesV2Query.SubscriptionBundlesAvailableV2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fragment's fields go straight into the current
    // object after __typename.
    BundleAdapter.toJson(writer, customScalarAdapters, value.bundleFragment)
  }
}
