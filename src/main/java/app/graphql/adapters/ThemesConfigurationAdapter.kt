/*
 * Converts ListLoaderFactory.ContentThemesConfiguration to and from JSON. The object's single key
 * holds a list of theme configurations. Each list element is handled by TypenameCollectionAdapter
 * through the buffered object adapter, and the whole list is required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ListLoaderFactory
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object ThemesConfigurationAdapter : Adapter<ListLoaderFactory.ContentThemesConfiguration> {
    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListLoaderFactory.ContentThemesConfiguration,
    ) {
        writer.name("themesConfiguration")
        // obj(true) selects the buffered object adapter for each element, and list() applies it
        // across the JSON array. fromJson uses the same chain, so both directions agree.
        TypenameCollectionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.themesConfiguration)
    }

    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): ListLoaderFactory.ContentThemesConfiguration {
        var themesConfiguration: List<ListLoaderFactory.ThemesConfiguration>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    themesConfiguration = TypenameCollectionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // A missing or null themesConfiguration key makes !! throw, while an empty array yields an
        // empty list.
        return ListLoaderFactory.ContentThemesConfiguration(
                themesConfiguration = themesConfiguration!!
        )
    }

    private val RESPONSE_NAMES = listOf("themesConfiguration")
}
