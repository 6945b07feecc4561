/*
 * Maps a brand from recently shopped recipes between JSON and a Brand2 value whose logo, name and
 * supplier are all optional. The logo and supplier objects are delegated to ImageAdapter11 and
 * NameAdapter6, each wrapped with obj() and nullable(), while name uses the nullable String
 * adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.RecentlyShoppedRecipesQuery.Brand as Brand2
import app.graphql3.RecentlyShoppedRecipesQuery.Logo as Logo2
import app.graphql3.RecentlyShoppedRecipesQuery.Supplier as Supplier2

internal object SupplierAdapter3 : Adapter<Brand2> {
    private val RESPONSE_NAMES = listOf("logo", "name", "supplier")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Brand2 {
        var logo: Logo2? = null
        var name: String? = null
        var supplier: Supplier2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null logo into null before the object adapter is
                // reached.
                0 -> logo = ImageAdapter11.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> supplier = NameAdapter6.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No field is asserted, so an empty brand object still builds a Brand2 with all three
        // fields null.
        return Brand2(
                logo = logo,
                name = name,
                supplier = supplier
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Brand2) {
        writer.name("logo")
        // A null logo or supplier is written as JSON null through the same nullable wrappers, so
        // the field name still appears in the output.
        ImageAdapter11.obj().nullable().toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        NameAdapter6.obj().nullable().toJson(writer, customScalarAdapters, value.supplier)
    }
}
