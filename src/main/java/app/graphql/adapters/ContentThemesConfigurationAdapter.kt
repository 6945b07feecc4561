/*
 * Reads and writes the data object of ListLoaderFactory, whose only field,
 * "contentThemesConfiguration", is passed to ThemesConfigurationAdapter. The nested object is
 * optional. nullable() turns a JSON null into a null property, and an absent field also leaves it
 * null, since no !! check follows the loop.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ListLoaderFactory

/** Reads and writes the contentThemesConfiguration response field. */
object ContentThemesConfigurationAdapter : Adapter<ListLoaderFactory.Data> {
    val RESPONSE_NAMES = listOf("contentThemesConfiguration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListLoaderFactory.Data {
        var contentThemesConfiguration: ListLoaderFactory.ContentThemesConfiguration? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads the nested object straight from the stream without buffering it
                // first.
                0 -> contentThemesConfiguration = ThemesConfigurationAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListLoaderFactory.Data(
           contentThemesConfiguration = contentThemesConfiguration
        )
    }

    /**
     * When contentThemesConfiguration is null, the name is still written, followed by a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListLoaderFactory.Data) {
        writer.name("contentThemesConfiguration")
        ThemesConfigurationAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.contentThemesConfiguration)
    }

}
