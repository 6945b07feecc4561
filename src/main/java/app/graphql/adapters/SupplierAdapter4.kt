/*
 * Maps the brand object of RecipeLaneRecommendationQuery to and from JSON. The nested logo object
 * goes to ImageSizeAdapter5 and the nested supplier object goes to NameAdapter, both read
 * unbuffered. fromJson gathers the fields by index as they arrive. toJson writes all three names
 * in RESPONSE_NAMES order, nulls included.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * All three fields are optional, so a response with none of them still builds a Brand.
 */
object SupplierAdapter4 : Adapter<RecipeLaneRecommendationQuery.Brand> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeLaneRecommendationQuery.Brand {
        var logo: RecipeLaneRecommendationQuery.Logo? = null
        var name: String? = null
        var supplier: RecipeLaneRecommendationQuery.Supplier? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads logo in one forward pass without buffering. nullable() turns a
                // JSON null into a null Logo instead of calling ImageSizeAdapter5.
                0 -> logo = ImageSizeAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // supplier follows the same pattern: a JSON null skips NameAdapter and leaves
                // supplier null.
                2 -> supplier = NameAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RecipeLaneRecommendationQuery.Brand(logo, name, supplier)
    }
    /**
     * Writes no beginObject or endObject, so it must run inside an object that the caller has
     * already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeLaneRecommendationQuery.Brand) {
        writer.name("logo")
        ImageSizeAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        NameAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.supplier)
    }

    val RESPONSE_NAMES: List<String> = listOf("logo", "name", "supplier")
}
