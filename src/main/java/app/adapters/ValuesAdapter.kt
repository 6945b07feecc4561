package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.model4.SearchValuesSelectedFacetInput
import builder.UnsupportedInput

/**
 * Serializes a search-values input. Reading is rejected because this type only ever travels from
 * client to server; the values field is always written.
 */
object ValuesAdapter : Adapter3<SearchValuesSelectedFacetInput> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchValuesSelectedFacetInput {
        // Any attempt to read this input type from a response throws instead of building a value.
        throw UnsupportedInput.create(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchValuesSelectedFacetInput) {
        writer.name("values")
        // A null value here fails in the non-null wrapper before anything is written for it.
        Adapters.nonNull(Adapters.anyAdapter).toJson(writer, customScalarAdapters, value.values)
    }
}
