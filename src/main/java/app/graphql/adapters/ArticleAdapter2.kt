/*
 * Converts one recipe suggestion between JSON and RecipeSuggestionsForProductId. fromJson reads
 * id, title, time, author and images by their index in the shared RESPONSE_NAMES, passing the
 * nested parts to CookAdapter4, BrandOriginAdapter4 and ThumbnailAdapter2. toJson writes the same
 * five keys in that order. The adapter holds no state, so the companion's INSTANCE can be shared.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery

/**
 * Reads and writes one suggested recipe of RecipeSuggestionsForProductIdQuery, in the order its document
 * selects the fields; author may be null, as may each image.
 */
internal class ArticleAdapter2 : Adapter<RecipeSuggestionsForProductIdQuery.RecipeSuggestionsForProductId> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeSuggestionsForProductIdQuery.RecipeSuggestionsForProductId {
        var id: Int? = null
        var title: String? = null
        var time: RecipeSuggestionsForProductIdQuery.Time? = null
        var author: RecipeSuggestionsForProductIdQuery.Author? = null
        // The outer list is required but each element may be null, matching the nullable() inside
        // list().
        var images: List<RecipeSuggestionsForProductIdQuery.Image?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> time = CookAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                3 -> author = BrandOriginAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // For images [null, {...}] the result is a two-item list whose first item is null.
                4 -> images = ThumbnailAdapter2.obj(false).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id, title, time and images must all be present or their !! throws; a response without
        // author still builds, with author null.
        return RecipeSuggestionsForProductIdQuery.RecipeSuggestionsForProductId(
            id = id!!,
            title = title!!,
            time = time!!,
            author = author,
            images = images!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeSuggestionsForProductIdQuery.RecipeSuggestionsForProductId) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("time")
        CookAdapter4.obj(false).toJson(writer, customScalarAdapters, value.time)
        writer.name("author")
        // A null author is written as an explicit JSON null.
        BrandOriginAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.author)
        writer.name("images")
        ThumbnailAdapter2.obj(false).nullable().list().toJson(writer, customScalarAdapters, value.images)
    }

    companion object {
        val INSTANCE = ArticleAdapter2()

        /**
         * Shared by every instance; indices 0 to 4 line up with the when branches.
         */
        val RESPONSE_NAMES = listOf("id", "title", "time", "author", "images")
    }
}
