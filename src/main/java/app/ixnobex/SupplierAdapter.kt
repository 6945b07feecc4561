package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

object SupplierAdapter : Adapter3<ZalbeBexRecipe.Brand2> {
    val FIELD_NAMES = listOf("logo", "name", "supplier")

    /**
     * All three fields are nullable, so an empty object yields a Brand2 with logo, name and
     * supplier all null.
     */
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Brand2 {
        var logo: ZalbeBexRecipe.Logo2? = null
        var name: String? = null
        var supplier: ZalbeBexRecipe.Supplier2? = null
        v@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> logo = Adapters.nullable(Adapters.obj(ImageSizeAdapter, false)).fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> supplier = Adapters.nullable(Adapters.obj(NameOnlyAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@v
            }
        }

        return ZalbeBexRecipe.Brand2(logo, name, supplier)
    }

    /**
     * The key order logo, name, supplier matches FIELD_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Brand2) {
        writer.name("logo")
        Adapters.nullable(Adapters.obj(ImageSizeAdapter, false)).toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        Adapters.nullable(Adapters.obj(NameOnlyAdapter, false)).toJson(writer, customScalarAdapters, value.supplier)
    }
}
