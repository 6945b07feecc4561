package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

object BrandOriginAdapter : Adapter3<ZalbeBexRecipe.Author> {
    val FIELD_NAMES = listOf("brand", "origin")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Author {
        var brand: ZalbeBexRecipe.Brand2? = null
        var origin: ZalbeBexRecipe.Origin? = null
        // Fields are read in any order; selectName returns the index into FIELD_NAMES, and
        // anything else ends the loop, so a field missing from the JSON leaves its value null.
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> brand = Adapters.nullable(Adapters.obj(SupplierAdapter, false)).fromJson(reader, customScalarAdapters)
                1 -> origin = Adapters.nullable(Adapters.obj(HostAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@v
            }
        }

        return ZalbeBexRecipe.Author(brand, origin)
    }

    /**
     * Both keys are always written, as null when absent, so the output shape stays the same
     * regardless of which parts are set.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Author) {
        writer.name("brand")
        Adapters.nullable(Adapters.obj(SupplierAdapter, false)).toJson(writer, customScalarAdapters, value.brand)
        writer.name("origin")
        Adapters.nullable(Adapters.obj(HostAdapter, false)).toJson(writer, customScalarAdapters, value.origin)
    }
}
