package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.components.RegistrarHelper
import app.model4.SubscriptionSavingsOptions
import builder.UnsupportedInput

/**
 * Writes all four savings options in order. Reading is rejected for this input type.
 */
object LoyaltySettingsAdapter : Adapter3<SubscriptionSavingsOptions> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SubscriptionSavingsOptions {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionSavingsOptions) {
        writer.name("weeklyBioProductsPurchase")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.weeklyBioProductsPurchase)
        writer.name("quateVelActivationFrequency")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.quateVelActivationFrequency)
        writer.name("dorviRelActive")
        // Writes dorviRelActive, then the name of the next field
        RegistrarHelper.completeAndNotify(value.dorviRelActive, Adapters.booleanAdapter, writer, customScalarAdapters, "fendatiaActive")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.fendatiaActive)
    }
}
