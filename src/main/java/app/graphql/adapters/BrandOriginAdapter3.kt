/*
 * Converts the author object of the recipe search query to and from JSON. The brand field is
 * delegated to SupplierAdapter2 and the origin field to HostAdapter, each wrapped as a nullable
 * object. fromJson collects whichever of the two keys appear. It returns an Author even when both
 * keys are absent, because both properties then stay null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.SearchRecipeQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object BrandOriginAdapter3 : Adapter<SearchRecipeQuery.Author> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchRecipeQuery.Author,
    ) {
        writer.name("brand")
        SupplierAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.brand)

        writer.name("origin")
        HostAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.origin)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SearchRecipeQuery.Author {
        var brand: SearchRecipeQuery.Brand? = null
        var origin: SearchRecipeQuery.Origin? = null
        while (true) {
            // selectName returns the position of the key in RESPONSE_NAMES, so 0 means brand and 1
            // means origin, and any other result ends the loop. A key sent twice overwrites the
            // earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> brand = SupplierAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> origin = HostAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchRecipeQuery.Author(
            brand = brand,
            origin = origin
        )
    }

    private val RESPONSE_NAMES = listOf("brand", "origin")
}
