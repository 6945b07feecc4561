/*
 * Writes a selected search facet input as a single "values" field whose content is passed through
 * untyped.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.SearchValuesSelectedFacetInput
import com.apollographql.apollo3.api.AnyAdapter

object ValuesAdapter : Adapter<SearchValuesSelectedFacetInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchValuesSelectedFacetInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchValuesSelectedFacetInput) {
        writer.name("values")
        // AnyAdapter serializes the value by its runtime shape, so maps become objects, lists
        // become arrays and scalars stay scalars; the key is always written.
        AnyAdapter.toJson(writer, customScalarAdapters, value.values)
    }
}
