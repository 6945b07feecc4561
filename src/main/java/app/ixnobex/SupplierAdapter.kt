/*
 * Maps a recipe Brand to and from JSON as three optional fields. The logo and the supplier are
 * each read by their own nested adapter, and name is a plain string. Every field may be absent or
 * null, so fromJson never throws for a missing key. It passes the three values in order to the
 * Brand constructor.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SupplierAdapter : Adapter<ZalbeBexRecipe.Brand> {
    val FIELD_NAMES = listOf("logo", "name", "supplier")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Brand {
        var logo: ZalbeBexRecipe.Logo? = null
        var name: String? = null
        var supplier: ZalbeBexRecipe.Supplier? = null
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> logo = ImageSizeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> supplier = NameOnlyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@v
            }
        }

        // The arguments are positional, so their order must match the Brand constructor: logo,
        // name, supplier.
        return ZalbeBexRecipe.Brand(logo, name, supplier)
    }

    /**
     * All three keys are written every time, with JSON null for absent values, so an empty Brand
     * becomes three null entries.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Brand) {
        writer.name("logo")
        ImageSizeAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        NameOnlyAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.supplier)
    }
}
