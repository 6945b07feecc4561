/*
 * Converts a JSON object with optional "brand" and "origin" objects into a
 * RecipeSuggestionsForProductIdQuery.Author and back. Each field goes to its own object adapter
 * wrapped in nullable(), so a JSON null leaves that property null. An absent field also leaves it
 * null, because no !! check follows the loop. Writing always emits both names, with null where a
 * property is null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery

/** Reads and writes the optional brand and origin of an author. */
object BrandOriginAdapter4 : Adapter<RecipeSuggestionsForProductIdQuery.Author> {
    val RESPONSE_NAMES = listOf("brand", "origin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeSuggestionsForProductIdQuery.Author {
        var brand: RecipeSuggestionsForProductIdQuery.Brand? = null
        var origin: RecipeSuggestionsForProductIdQuery.Origin? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both branches wrap the object adapter in IntAdapter, so either field may be null.
                0 -> brand = LogoNameSupplierAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // Index 1 maps to "origin" because RESPONSE_NAMES lists "brand" first. Reordering
                // that list would require changing these branch indices to match.
                1 -> origin = OriginAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RecipeSuggestionsForProductIdQuery.Author(
            brand = brand,
            origin = origin
        )
    }

    /**
     * The field names are written without opening or closing the object, so the caller must wrap
     * this call in the object's braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeSuggestionsForProductIdQuery.Author) {
        writer.name("brand")
        LogoNameSupplierAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.brand)
        writer.name("origin")
        OriginAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.origin)
    }

}
