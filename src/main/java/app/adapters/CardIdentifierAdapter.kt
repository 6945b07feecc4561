package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.MemberPatchIdEntityAddInput
import builder.UnsupportedInput

/**
 * Both card fields are always written, type first and then number.
 */
object CardIdentifierAdapter : Adapter3<MemberPatchIdEntityAddInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberPatchIdEntityAddInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPatchIdEntityAddInput) {
        writer.name("type")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("number")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.number)
    }
}
