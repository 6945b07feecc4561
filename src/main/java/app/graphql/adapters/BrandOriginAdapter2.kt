/*
 * Converts ScrapedRecipeQuery.Author to and from JSON with two optional nested objects.
 * ScrapedRecipeSourceAdapter handles brand and MediaSourceAdapter handles origin. Each inner
 * adapter is wrapped by obj(false) for the nested object and by nullable() so that a JSON null
 * maps to a Kotlin null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ScrapedRecipeQuery

object BrandOriginAdapter2 : com.apollographql.apollo3.api.Adapter<ScrapedRecipeQuery.Author> {
    val fieldNames = listOf("brand", "origin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScrapedRecipeQuery.Author {
        var brand: ScrapedRecipeQuery.Brand? = null
        var origin: ScrapedRecipeQuery.Origin? = null

        while (true) {
            // Index 0 is brand and index 1 is origin, and any other result ends the loop.
            when (reader.selectName(fieldNames)) {
                0 -> brand = ScrapedRecipeSourceAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                1 -> origin = MediaSourceAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Neither field is forced with !!, so an Author is built even when both keys are missing.
        return ScrapedRecipeQuery.Author(
            brand = brand,
            origin = origin,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScrapedRecipeQuery.Author) {
        // Both names are written every time, and null values go out through the nullable()
        // wrapper.
        writer.name("brand")
        ScrapedRecipeSourceAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.brand)
        writer.name("origin")
        MediaSourceAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.origin)
    }
}
