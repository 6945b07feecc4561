/*
 * Writes SubscriptionSavingsOptions as four required fields, two strings followed by two booleans,
 * and refuses to read them. There are no Optional checks, so every key appears in each payload.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.SubscriptionSavingsOptions
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter

object LoyaltySettingsAdapter : Adapter<SubscriptionSavingsOptions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionSavingsOptions {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Each adapter call writes the value for the name set just before it, so a name and its value
     * must stay adjacent and in that order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionSavingsOptions) {
        writer.name("weeklyBioProductsPurchase")
        StringAdapter.toJson(writer, customScalarAdapters, value.weeklyBioProductsPurchase)
        // quateVelActivationFrequency is sent under a key spelled exactly like the property name,
        // as are the other three fields.
        writer.name("quateVelActivationFrequency")
        StringAdapter.toJson(writer, customScalarAdapters, value.quateVelActivationFrequency)
        writer.name("dorviRelActive")
        // Writes dorviRelActive, then the name of the next field
        BooleanAdapter.toJson(writer, customScalarAdapters, value.dorviRelActive)
        writer.name("fendatiaActive")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.fendatiaActive)
    }
}
