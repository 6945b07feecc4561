package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.MemberPatchEntityInput
import builder.UnsupportedInput

/**
 * Add and remove string lists. An Absent list is left out, and null strings inside a list fail.
 */
object SubscriptionListUpdateAdapter : Adapter3<MemberPatchEntityInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberPatchEntityInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPatchEntityInput) {
        if (value.addItems is Optional.Present) {
            writer.name("add")
            Adapters.optional(Adapters.list(Adapters.nonNull(Adapters.stringAdapter))).toJson(writer, customScalarAdapters, value.addItems)
        }
        if (value.removeItems is Optional.Present) {
            writer.name("remove")
            Adapters.optional(Adapters.list(Adapters.nonNull(Adapters.stringAdapter))).toJson(writer, customScalarAdapters, value.removeItems)
        }
    }
}
