package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.MemberConsentsInput
import builder.UnsupportedInput

/**
 * Consent changes are sent as "add" and "remove" keys, and each key is written only when Present.
 */
object StringListUpdateInputAdapter : Adapter3<MemberConsentsInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberConsentsInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberConsentsInput) {
        if (value.addConsents is Optional.Present) {
            writer.name("add")
            // Added consents are full objects, while removals are plain strings; neither list
            // accepts null elements.
            Adapters.optional(Adapters.list(Adapters.nonNull(Adapters.wrap(ConsentAdapter, false)))).toJson(writer, customScalarAdapters, value.addConsents)
        }
        if (value.removeConsents is Optional.Present) {
            writer.name("remove")
            Adapters.optional(Adapters.list(Adapters.nonNull(Adapters.stringAdapter))).toJson(writer, customScalarAdapters, value.removeConsents)
        }
    }
}
