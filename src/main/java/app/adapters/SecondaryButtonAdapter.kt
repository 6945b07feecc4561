/*
 * Writes one search facet for SearchInputAdapter, which calls it for each element of the facets
 * list. A facet carries a required label plus two optional selections: a set of chosen values
 * written by ValuesAdapter and a min/max range written by RangeAdapter. Each selection becomes its
 * own nested JSON object.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.SearchFacetInput
import app.model4.SearchRangeSelectedFacetInput
import app.model4.SearchValuesSelectedFacetInput

/**
 * Label is always written. Values and rangeValues are each written only when they are Optional.Present.
 */
object SecondaryButtonAdapter : Adapter<SearchFacetInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFacetInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFacetInput) {
        writer.name("label")
        // label goes through the non-null StringAdapter, so every facet object has a label key.
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        val values: Optional<SearchValuesSelectedFacetInput> = value.values
        // values has a non-nullable type, so the chain is only present() around obj(false).
        // Optional.Present(v) produces "values": { ... } as written by ValuesAdapter, and no form
        // here sends "values": null.
        if (values is Optional.Present) {
            writer.name("values")
            // The inner IntAdapter wrap lets a present value still be null, while RangeAdapter and
            // ValuesAdapter handle only non-null objects.
            ValuesAdapter.obj(false).present().toJson(writer, customScalarAdapters, values)
        }
        val rangeValues: Optional<SearchRangeSelectedFacetInput> = value.rangeValues
        // Nothing here requires exactly one of values and rangeValues. Both keys are written when
        // both are present, and neither is written when both are absent, leaving only label.
        if (rangeValues is Optional.Present) {
            writer.name("rangeValues")
            RangeAdapter.obj(false).present().toJson(writer, customScalarAdapters, rangeValues)
        }
    }
}
