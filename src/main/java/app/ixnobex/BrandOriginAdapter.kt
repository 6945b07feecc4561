/*
 * Reads and writes the Author object of ZalbeBexRecipe as two optional children, brand and origin.
 * Each child goes through its own adapter wrapped by obj(false) and nullable(), so a JSON null or
 * an absent key leaves that child null. The reader must already be inside the object, because
 * fromJson calls selectName without opening one.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BrandOriginAdapter : Adapter<ZalbeBexRecipe.Author> {
    val FIELD_NAMES = listOf("brand", "origin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Author {
        var brand: ZalbeBexRecipe.Brand? = null
        var origin: ZalbeBexRecipe.Origin? = null
        // A repeated key overwrites the earlier value, and any selectName result other than 0 or 1
        // ends the loop.
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> brand = SupplierAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> origin = HostAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@v
            }
        }

        return ZalbeBexRecipe.Author(brand, origin)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Author) {
        writer.name("brand")
        SupplierAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.brand)
        writer.name("origin")
        HostAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.origin)
    }
}
