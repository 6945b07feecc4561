package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.MemberRecipeAuthorInput
import builder.UnsupportedInput

/**
 * Always writes the single origin object, delegating to the endpoint input adapter.
 */
object OriginAdapter : Adapter3<MemberRecipeAuthorInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MemberRecipeAuthorInput {
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRecipeAuthorInput) {
        writer.name("origin")
        Adapters.wrap(EndpointInputAdapter, false).toJson(writer, customScalarAdapters, value.origin)
    }
}
