/*
 * Converts the Brand2 object of the recipe variants query, which has an optional logo object, an
 * optional name string and an optional supplier object. Nested objects go through their own
 * adapters wrapped in obj() and nullable(), so a JSON null is accepted for logo or supplier.
 * toJson writes all three names in the order logo, name, supplier and writes null values
 * explicitly.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery.Brand2
import app.graphql3.RecipeVariantsQuery.Logo2
import app.graphql3.RecipeVariantsQuery.NameHolder as Supplier2
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LogoNameSupplierAdapter2 : Adapter<Brand2> {
    /**
     * The position in this list is the index matched by the when below: 0 is logo, 1 is name and 2
     * is supplier.
     */
    private val RESPONSE_NAMES = listOf("logo", "name", "supplier")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Brand2 {
        var logo: Logo2? = null
        var name: String? = null
        var supplier: Supplier2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ThumbnailSizeAdapter is reached through its instance property. nullable()
                // returns null for a JSON null before obj() tries to open an object.
                0 -> logo = ThumbnailSizeAdapter.instance.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> supplier =
                    NameHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No field is asserted, so an empty object builds a Brand2 with all three values null.
        return Brand2(
            logo = logo,
            name = name,
            supplier = supplier
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Brand2) {
        writer.name("logo")
        ThumbnailSizeAdapter.instance.obj().nullable().toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        NameHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.supplier)
    }
}
