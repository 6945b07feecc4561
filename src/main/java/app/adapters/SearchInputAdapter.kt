package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PageInput
import app.model4.SearchFacetInput
import app.model4.SearchIntentInput
import app.model4.SearchInput

/**
 * Every field is optional and written only when it is Optional.Present. An absent field is left out, never
 * sent as null.
 */
object SearchInputAdapter : Adapter<SearchInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchInput) {
        val facets = value.facets
        if (facets is Optional.Present) {
            writer.name("facets")
            // Each facet is written through SecondaryButtonAdapter. The IntAdapter wrap allows the list
            // itself to be null when it is present.
            SecondaryButtonAdapter.obj(false).list().nullable().present().toJson(
                writer,
                customScalarAdapters,
                facets
            )
        }
        val intent = value.intent
        if (intent is Optional.Present) {
            writer.name("intent")
            IntentAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, intent)
        }
        val page = value.page
        if (page is Optional.Present) {
            writer.name("page")
            PortionInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, page)
        }
    }
}
