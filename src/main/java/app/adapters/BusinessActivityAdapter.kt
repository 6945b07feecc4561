package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.MemberBusinessActivityInput
import builder.UnsupportedInput

/**
 * Writes both business activity fields unconditionally. Reading throws because this is an
 * input-only type.
 */
object BusinessActivityAdapter : Adapter3<MemberBusinessActivityInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberBusinessActivityInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberBusinessActivityInput) {
        writer.name("businessActivityId")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.businessActivityId)
        writer.name("isMainBusinessActivity")
        // isMainBusinessActivity goes through the plain boolean adapter, so it is always present
        // in the output.
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.isMainBusinessActivity)
    }
}
