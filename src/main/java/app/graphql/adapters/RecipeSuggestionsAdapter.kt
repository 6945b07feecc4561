package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecipeSuggestionsForProductIdQuery

internal class RecipeSuggestionsAdapter : Adapter3<RecipeSuggestionsForProductIdQuery.RecipeSuggestionsData> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RecipeSuggestionsForProductIdQuery.RecipeSuggestionsData {
        var recipeSuggestionsForProductId: List<RecipeSuggestionsForProductIdQuery.RecipeSuggestionsForProductId?>? = null

        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // The extra Adapters.b lets each element be null, matching the List of nullable
                // items; the list itself must not be null.
                0 -> recipeSuggestionsForProductId = Adapters.a(Adapters.b(Adapters.c(ArticleAdapter2.INSTANCE, false))).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing field makes the !! throw, while null entries inside the list are kept as they
        // are.
        return RecipeSuggestionsForProductIdQuery.RecipeSuggestionsData(
            recipeSuggestionsForProductId = recipeSuggestionsForProductId!!
        )
    }

    /**
     * Writing uses the same three-layer chain, so null elements are written as they came in.
     */
    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeSuggestionsForProductIdQuery.RecipeSuggestionsData) {
        writer.J1("recipeSuggestionsForProductId")
        Adapters.a(Adapters.b(Adapters.c(ArticleAdapter2.INSTANCE, false))).b(writer, customScalarAdapters, value.recipeSuggestionsForProductId)
    }

    companion object {
        val INSTANCE = RecipeSuggestionsAdapter()

        val RESPONSE_NAMES = listOf("recipeSuggestionsForProductId")
    }
}
