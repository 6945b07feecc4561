/*
 * Parses and writes the Data root of SubscriptionBundlePromoCodeApplyMutation, whose only field
 * subscriptionBundlePromoCodeApply is a nested object delegated to ErrorResultStatusAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.SubscriptionBundlePromoCodeApplyMutation
import com.apollographql.apollo3.api.obj

object PromoCodeApplyAdapter : Adapter<SubscriptionBundlePromoCodeApplyMutation.Data> {
    val fieldNames = listOf(
        "subscriptionBundlePromoCodeApply"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionBundlePromoCodeApplyMutation.Data {
  var subscriptionBundlePromoCodeApply: SubscriptionBundlePromoCodeApplyMutation.SubscriptionBundlePromoCodeApply? = null

  while (true) {
    when (reader.selectName(fieldNames)) {
      // obj(false) steps into the nested object and back out around ErrorResultStatusAdapter
      // without buffering it.
      0 -> subscriptionBundlePromoCodeApply = ErrorResultStatusAdapter.obj(false).fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // The field is required, so if the key is absent, !! throws; unlike the category field in
  // CategoryAdapter, no nullable() wrapper is applied.
  return SubscriptionBundlePromoCodeApplyMutation.Data(
    subscriptionBundlePromoCodeApply = subscriptionBundlePromoCodeApply!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionBundlePromoCodeApplyMutation.Data) {
  writer.name("subscriptionBundlePromoCodeApply")
  ErrorResultStatusAdapter.obj(false).toJson(writer, customScalarAdapters, value.subscriptionBundlePromoCodeApply)
}
}
