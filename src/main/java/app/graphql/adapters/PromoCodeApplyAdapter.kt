package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.SubscriptionBundlePromoCodeApplyMutation

object PromoCodeApplyAdapter : Adapter<SubscriptionBundlePromoCodeApplyMutation.Data> {
    /**
     * Only one name is listed, so selectName yields 0 for it and the loop stops on anything else.
     */
    val fieldNames = listOf(
        "subscriptionBundlePromoCodeApply"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionBundlePromoCodeApplyMutation.Data {
  var subscriptionBundlePromoCodeApply: SubscriptionBundlePromoCodeApplyMutation.SubscriptionBundlePromoCodeApply? = null

  while (true) {
    when (reader.selectName(fieldNames)) {
      // The nested object goes through ErrorResultStatusAdapter, and toJson writes it back through
      // the same adapter.
      0 -> subscriptionBundlePromoCodeApply = Adapters.obj(ErrorResultStatusAdapter, false).fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // The mutation result is required, and a response without subscriptionBundlePromoCodeApply
  // throws at the !!.
  return SubscriptionBundlePromoCodeApplyMutation.Data(
    subscriptionBundlePromoCodeApply = subscriptionBundlePromoCodeApply!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionBundlePromoCodeApplyMutation.Data) {
  writer.name("subscriptionBundlePromoCodeApply")
  Adapters.obj(ErrorResultStatusAdapter, false).toJson(writer, customScalarAdapters, value.subscriptionBundlePromoCodeApply)
}
}
