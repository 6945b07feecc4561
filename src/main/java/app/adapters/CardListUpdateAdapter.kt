package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.Optional
import app.model4.MemberPatchIdEntityInput
import builder.UnsupportedInput

/**
 * Card patch input: additions carry type and number objects, while removals carry only strings.
 */
object CardListUpdateAdapter : Adapter3<MemberPatchIdEntityInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberPatchIdEntityInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPatchIdEntityInput) {
        if (value.addEntries is Optional.Present) {
            writer.name("add")
            // A null element in the add list fails in nonNull during writing.
            Adapters.optional(Adapters.list(Adapters.nonNull(Adapters.wrap(CardIdentifierAdapter, false)))).toJson(writer, customScalarAdapters, value.addEntries)
        }
        if (value.removeEntries is Optional.Present) {
            writer.name("remove")
            Adapters.optional(Adapters.list(Adapters.nonNull(Adapters.stringAdapter))).toJson(writer, customScalarAdapters, value.removeEntries)
        }
    }
}
