/*
 * Converts the data object of SubscriptionPremiumSavingsQuery to and from JSON. Its single
 * required "subscriptionPremiumSavings" object is delegated to SubscriptionDetailsAdapter in both
 * directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionPremiumSavingsQuery

/** Reads and writes the subscriptionPremiumSavings response field. */
object PremiumSavingsAdapter : Adapter<SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData> {
    val RESPONSE_NAMES = listOf("subscriptionPremiumSavings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData {
        var subscriptionPremiumSavings: SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper here, unlike the optional fields in this package,
                // so the value is always read as an object.
                0 -> subscriptionPremiumSavings = SubscriptionDetailsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws if the field never appeared, so a SubscriptionPremiumSavingsData is built
        // only when the response carried the object.
        return SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData(
            subscriptionPremiumSavings = subscriptionPremiumSavings!!
        )
    }

    /**
     * obj(false) writes the nested object's braces, while the braces of the outer object come from
     * the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData) {
        writer.name("subscriptionPremiumSavings")
        SubscriptionDetailsAdapter.obj(false).toJson(writer, customScalarAdapters, value.subscriptionPremiumSavings)
    }

}
