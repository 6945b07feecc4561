/*
 * Serializes the recipe-suggestions Brand2 object, handing logo to ImageAdapter8 and supplier to
 * NameAdapter4, each as a nested object. fromJson applies no !! checks. A missing key and an
 * explicit null therefore both leave that field null in the result.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery.Brand as Brand2
import app.graphql3.RecipeSuggestionsForProductIdQuery.Logo
import app.graphql3.RecipeSuggestionsForProductIdQuery.Supplier as Supplier2
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes a Brand2; "logo", "name" and "supplier" may be JSON null.
 */
object LogoNameSupplierAdapter : Adapter<Brand2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "logo",
        "name",
        "supplier",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Brand2 {
        var logo: Logo? = null
        var name: String? = null
        var supplier: Supplier2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() checks for a JSON null before calling the object adapter, so a null
                // logo becomes Kotlin null rather than an error. A non-null value is still read as
                // a JSON object.
                0 -> logo = ImageAdapter8.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> supplier = NameAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Brand2(
            logo = logo,
            name = name,
            supplier = supplier,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Brand2,
    ) {
        writer.name("logo")
        // A null logo or supplier is written as an explicit JSON null. A value read with the key
        // absent therefore comes back out with the key present and null.
        ImageAdapter8.obj(false).nullable().toJson(writer, customScalarAdapters, value.logo)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("supplier")
        NameAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters,
            value.supplier)
    }
}
