package app.adapters

import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.SearchRangeSelectedFacetInput

/**
 * Min and max are untyped, Optional<Any>, and go through the NullableAnyAdapter adapter. Each is written only when
 * it is Optional.Present.
 */
object RangeAdapter : Adapter<SearchRangeSelectedFacetInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRangeSelectedFacetInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRangeSelectedFacetInput) {
        val min: Optional<Any> = value.min
        if (min is Optional.Present) {
            writer.name("min")
            AnyAdapter.present().toJson(writer, customScalarAdapters, min)
        }
        val max: Optional<Any> = value.max
        if (max is Optional.Present) {
            writer.name("max")
            AnyAdapter.present().toJson(writer, customScalarAdapters, max)
        }
    }
}
