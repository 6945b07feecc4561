/*
 * Handles the top-level data of RecipeSuggestionsForProductIdQuery, a required list whose elements
 * may be null. fromJson reads the array with ArticleAdapter2.INSTANCE wrapped by obj(false), then
 * nullable(), then list(). toJson writes it back through the same chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery

internal class RecipeSuggestionsAdapter : Adapter<RecipeSuggestionsForProductIdQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeSuggestionsForProductIdQuery.Data {
        var recipeSuggestionsForProductId: List<RecipeSuggestionsForProductIdQuery.RecipeSuggestionsForProductId?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The extra IntAdapter lets each element be null, matching the List of nullable
                // items; the list itself must not be null.
                0 -> recipeSuggestionsForProductId = ArticleAdapter2.INSTANCE.obj(false).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For an array like [{...}, null], the result keeps the null as its second element. A
        // missing key leaves the list null, and the !! throws.
        return RecipeSuggestionsForProductIdQuery.Data(
            recipeSuggestionsForProductId = recipeSuggestionsForProductId!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeSuggestionsForProductIdQuery.Data) {
        writer.name("recipeSuggestionsForProductId")
        // The wrapper order matters. Because nullable() sits inside list(), null elements are
        // written as JSON nulls, while the list itself must not be null.
        ArticleAdapter2.INSTANCE.obj(false).nullable().list().toJson(writer, customScalarAdapters, value.recipeSuggestionsForProductId)
    }

    companion object {
        val INSTANCE = RecipeSuggestionsAdapter()

        val RESPONSE_NAMES = listOf("recipeSuggestionsForProductId")
    }
}
