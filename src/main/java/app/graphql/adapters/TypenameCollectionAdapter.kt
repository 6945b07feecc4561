/*
 * Reads and writes a ThemesConfiguration as its __typename plus a fragment that ThemeAdapter
 * parses from the same JSON object. fromJson scans for __typename, rewinds to the start of the
 * object, and lets ThemeAdapter read the object again in full.
 */
package app.graphql.adapters

import app.ixnobex.ThemeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ListLoaderFactory.ThemesConfiguration
import com.apollographql.apollo3.api.StringAdapter

object TypenameCollectionAdapter : Adapter<ThemesConfiguration> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ThemesConfiguration {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without rewind, ThemeAdapter would start where the name loop stopped and miss earlier
        // fields. Rewinding needs a reader that can replay the object, such as the buffered one
        // obj(true) supplies.
        reader.rewind()
        val contentThemeConfigurationFragment =
            ThemeAdapter.fromJson(reader, customScalarAdapters)

        return ThemesConfiguration(
            __typename = typename!!,
            contentThemeConfigurationFragment = contentThemeConfigurationFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ThemesConfiguration,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ThemeAdapter.fieldNames
        ThemeAdapter.toJson(writer, customScalarAdapters,
            value.contentThemeConfigurationFragment)
    }
}
