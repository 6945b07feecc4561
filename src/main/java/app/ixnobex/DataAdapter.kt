/*
 * Reads and writes the top-level ZalbeBexRecipe, whose only key, "data", holds an optional object
 * that is handed to ZalbeBexDataAdapter.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataAdapter : Adapter<ZalbeBexRecipe> {
    val FIELD_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe {
        var data: ZalbeBexRecipe.Data? = null
        // A missing or null data key leaves data null, and ZalbeBexRecipe allows that.
        while (reader.selectName(FIELD_NAMES) == 0) {
            // obj(false) opens and closes the inner object around ZalbeBexDataAdapter, and
            // nullable() turns a JSON null into a null Data. If the data key appears twice, the
            // last one is kept.
            data = ZalbeBexDataAdapter.obj(false).nullable()
                .fromJson(reader, customScalarAdapters)
        }
        return ZalbeBexRecipe(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe) {
        writer.name("data")
        ZalbeBexDataAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
