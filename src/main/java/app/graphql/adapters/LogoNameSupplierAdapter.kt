package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery.Brand2
import app.graphql3.RecipeSuggestionsForProductIdQuery.Logo2
import app.graphql3.RecipeSuggestionsForProductIdQuery.Supplier2

/**
 * Reads and writes a Brand2; "logo" and "supplier" may be JSON null, and "name" goes through the
 * non-null string adapter.
 */
object LogoNameSupplierAdapter : Adapter3<Brand2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "logo",
        "name",
        "supplier",
    )

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): Brand2 {
        // None of the three fields is checked after the loop, so a missing key leaves that
        // property null.
        var logo: Logo2? = null
        var name: String? = null
        var supplier: Supplier2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> logo = Adapters.nullable(Adapters.wrap(ImageAdapter8,
                    false)).fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> supplier = Adapters.nullable(Adapters.wrap(NameAdapter4,
                    false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Brand2(
            logo = logo,
            name = name,
            supplier = supplier,
        )
    }

    /**
     * All three keys are always written, with null written for an absent logo or supplier.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Brand2,
    ) {
        writer.name("logo")
        Adapters.nullable(Adapters.wrap(ImageAdapter8,
            false)).toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        Adapters.nullable(Adapters.wrap(NameAdapter4, false)).toJson(writer, customScalarAdapters,
            value.supplier)
    }
}
