package app.graphql.adapters

import app.ixnobex.ThemeAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchPageEntryThemesConfigurationQuery.ThemesConfiguration

/**
 * Reads and writes a ThemesConfiguration with "__typename" plus a fragment parsed by ThemeAdapter
 * from the same JSON object.
 */
object TypenameCollectionAdapter : Adapter3<ThemesConfiguration> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): ThemesConfiguration {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename =
                    Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // ThemeAdapter has to read the whole object again, so the cursor goes back to its start
        // once "__typename" is captured.
        reader.rewind()
        val contentThemeConfigurationFragment =
            ThemeAdapter.fromJson(reader, customScalarAdapters)

        // A missing or null "__typename" throws here and not at the point of reading.
        return ThemesConfiguration(
            typename = typename!!,
            contentThemeConfigurationFragment = contentThemeConfigurationFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ThemesConfiguration,
    ) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // This expression has no effect on the writer.
        ThemeAdapter.fieldNames
        ThemeAdapter.toJson(writer, customScalarAdapters,
            value.contentThemeConfigurationFragment)
    }
}
