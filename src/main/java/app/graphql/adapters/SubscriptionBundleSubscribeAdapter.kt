/*
 * Converts the top-level Data of SubscriptionBundleSubscribeMutation, whose single field
 * subscriptionBundleSubscribe is a required object decoded by ResultAdapter3. Both reading and
 * writing route that nested object through obj(), which handles its braces so that ResultAdapter3
 * only deals with the fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionBundleSubscribeMutation
import com.apollographql.apollo3.api.obj

object SubscriptionBundleSubscribeAdapter : Adapter<SubscriptionBundleSubscribeMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("subscriptionBundleSubscribe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionBundleSubscribeMutation.Data {
        var subscriptionBundleSubscribe: SubscriptionBundleSubscribeMutation.SubscriptionBundleSubscribe? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // No nullable() wraps this adapter, unlike optional nested fields elsewhere, so
                // the mutation result must arrive as an object.
                0 -> subscriptionBundleSubscribe = ResultAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // A Data object without the subscriptionBundleSubscribe key throws at !! instead of
        // yielding an empty result.
        return SubscriptionBundleSubscribeMutation.Data(
            subscriptionBundleSubscribe = subscriptionBundleSubscribe!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionBundleSubscribeMutation.Data) {
        writer.name("subscriptionBundleSubscribe")
        ResultAdapter3.obj().toJson(writer, customScalarAdapters, value.subscriptionBundleSubscribe)
    }
}
