/*
 * Maps the subscriptionBundleSubscribe field of SubscriptionBundleSubscribeMutation, which holds
 * one nested result object that may be null. Reading and writing both go through
 * IdStatusUrlAdapter, wrapped by obj(false) and then by nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.SubscriptionBundleSubscribeMutation.SubscriptionBundleSubscribe as SubscriptionBundleSubscribeField
import app.graphql3.SubscriptionBundleSubscribeMutation.Result as SubscriptionBundleSubscribeResult

object ResultAdapter3 : Adapter<SubscriptionBundleSubscribeField> {
  val responseNames = listOf("result")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionBundleSubscribeField {
    var result: SubscriptionBundleSubscribeResult? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // nullable() turns a JSON null into a null result instead of passing it to the object
        // adapter, and a missing key also leaves result null; unlike the other adapters, no !!
        // guards this field.
        0 -> result = IdStatusUrlAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SubscriptionBundleSubscribeField(
      result = result
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionBundleSubscribeField) {
    writer.name("result")
    // The nullable() wrapper writes a null result as JSON null rather than omitting the key.
    IdStatusUrlAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.result)
  }
}
