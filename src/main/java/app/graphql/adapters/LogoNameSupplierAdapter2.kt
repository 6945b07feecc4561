package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeVariantsQuery.Brand2
import app.graphql3.RecipeVariantsQuery.Logo2
import app.graphql3.RecipeVariantsQuery.Supplier2

/**
 * All three brand fields are optional; absent or null values leave the matching property null.
 */
object LogoNameSupplierAdapter2 : Adapter3<Brand2> {
    private val RESPONSE_NAMES = listOf("logo", "name", "supplier")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Brand2 {
        var logo: Logo2? = null
        var name: String? = null
        var supplier: Supplier2? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable wrapper lets "logo" be JSON null without invoking
                // ThumbnailSizeAdapter.
                0 -> logo = Adapters.nullable(Adapters.obj(ThumbnailSizeAdapter)).fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                // The same holds for "supplier" with NameHolderAdapter.
                2 -> supplier =
                    Adapters.nullable(Adapters.obj(NameHolderAdapter)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Brand2(
            logo = logo,
            name = name,
            supplier = supplier
        )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES, emitting null for any property left
     * unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Brand2) {
        writer.name("logo")
        Adapters.nullable(Adapters.obj(ThumbnailSizeAdapter)).toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        Adapters.nullable(Adapters.obj(NameHolderAdapter)).toJson(writer, customScalarAdapters, value.supplier)
    }
}
