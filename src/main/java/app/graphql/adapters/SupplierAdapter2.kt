/*
 * Converts a SearchRecipeQuery.Brand to and from JSON, with optional "logo", "name" and "supplier"
 * fields. None of the three is checked with !!, so a brand object with no known fields still reads
 * as a Brand whose properties are all null. The nested logo and supplier objects go to
 * ImageAdapter9 and NameAdapter5, each wrapped in nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchRecipeQuery

/** Reads and writes a brand with its optional logo, name and supplier. */
object SupplierAdapter2 : Adapter<SearchRecipeQuery.Brand> {
    val RESPONSE_NAMES = listOf("logo", "name", "supplier")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRecipeQuery.Brand {
        var logo: SearchRecipeQuery.Logo? = null
        var name: String? = null
        var supplier: SearchRecipeQuery.Supplier? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> logo = ImageAdapter9.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // NullableStringAdapter maps a JSON null to a null name, whereas StringAdapter is
                // used for required strings.
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> supplier = NameAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SearchRecipeQuery.Brand(
            logo = logo,
            name = name,
            supplier = supplier
        )
    }

    /**
     * All three names are always written, with a JSON null for each missing value. An empty {}
     * that is read in therefore comes back out as {"logo":null,"name":null,"supplier":null}.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipeQuery.Brand) {
        writer.name("logo")
        ImageAdapter9.obj(false).nullable().toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        NameAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.supplier)
    }

}
