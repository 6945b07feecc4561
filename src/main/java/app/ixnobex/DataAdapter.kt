package app.ixnobex

import json.JsonReader2
import json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

object DataAdapter : Adapter3<ZalbeBexRecipe> {
    val FIELD_NAMES = listOf("data")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe {
        var data: ZalbeBexRecipe.Data? = null
        // A missing or null data key leaves data null, and ZalbeBexRecipe allows that.
        while (reader.selectName(FIELD_NAMES) == 0) {
            data = Adapters.nullable(Adapters.obj(ZalbeBexDataAdapter, false))
                .fromJson(reader, customScalarAdapters) as ZalbeBexRecipe.Data?
        }
        // Never fails on missing data; callers must handle a null payload.
        return ZalbeBexRecipe(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe) {
        writer.name("data")
        Adapters.nullable(Adapters.obj(ZalbeBexDataAdapter, false)).toJson(writer, customScalarAdapters, value.data)
    }
}
