package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionPremiumSavingsQuery

/** Reads and writes the subscriptionPremiumSavings response field. */
object PremiumSavingsAdapter : Adapter<SubscriptionPremiumSavingsQuery.Data> {
    val RESPONSE_NAMES = listOf("subscriptionPremiumSavings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPremiumSavingsQuery.Data {
        var subscriptionPremiumSavings: SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Not wrapped for null, so the savings object is required.
                0 -> subscriptionPremiumSavings = SubscriptionDetailsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing subscriptionPremiumSavings key throws NullPointerException here.
        return SubscriptionPremiumSavingsQuery.Data(
            subscriptionPremiumSavings = subscriptionPremiumSavings!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionPremiumSavingsQuery.Data) {
        writer.name("subscriptionPremiumSavings")
        SubscriptionDetailsAdapter.obj(false).toJson(writer, customScalarAdapters, value.subscriptionPremiumSavings)
    }

}
