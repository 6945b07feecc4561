/*
 * Converts GetAvailableBundlesV2Query.Data, whose one field is an optional list of bundles. Each
 * element is parsed by TypenameWithDataAdapter, wrapped in turn by obj(true), list() and
 * nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.GetAvailableBundlesV2Query

object SubscriptionBundlesAdapter : com.apollographql.apollo3.api.Adapter<GetAvailableBundlesV2Query.Data> {
  val RESPONSE_NAMES = listOf("subscriptionBundlesAvailableV2")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): GetAvailableBundlesV2Query.Data {
    var subscriptionBundlesAvailableV2: List<GetAvailableBundlesV2Query.SubscriptionBundlesAvailableV2>? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element object, so the element adapter can go back over fields it
        // has already read. nullable() lets the whole list be JSON null, and a missing field also
        // leaves it null.
        0 -> subscriptionBundlesAvailableV2 = TypenameWithDataAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetAvailableBundlesV2Query.Data(
      subscriptionBundlesAvailableV2 = subscriptionBundlesAvailableV2
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: GetAvailableBundlesV2Query.Data) {
    writer.name("subscriptionBundlesAvailableV2")
    TypenameWithDataAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.subscriptionBundlesAvailableV2)
  }
}
