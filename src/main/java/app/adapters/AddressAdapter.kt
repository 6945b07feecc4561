package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.MemberAddressInput
import builder.UnsupportedInput

/**
 * Writes the address fields in a fixed order. Only houseNumberExtra is optional; every other field
 * is always written.
 */
object AddressAdapter : Adapter3<MemberAddressInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberAddressInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberAddressInput) {
        writer.name("postalCode")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
        writer.name("street")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.street)
        writer.name("houseNumber")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.houseNumber)
        // An Absent houseNumberExtra leaves the key out entirely, which is not the same as sending
        // it as null.
        if (value.houseNumberExtra is Optional.Present) {
            writer.name("houseNumberExtra")
            Adapters.optional(Adapters.nonNullStringAdapter).toJson(writer, customScalarAdapters, value.houseNumberExtra)
        }
        writer.name("city")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("countryCode")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    }
}
