package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchPageEntryThemesConfigurationQuery

/** Reads and writes the contentThemesConfiguration response field. */
object ContentThemesConfigurationAdapter : b_2<FetchPageEntryThemesConfigurationQuery.Data> {
    val RESPONSE_NAMES = listOf("contentThemesConfiguration")

    override fun a(reader: f_2, customScalarAdapters: p_2): FetchPageEntryThemesConfigurationQuery.Data {
        var contentThemesConfiguration: FetchPageEntryThemesConfigurationQuery.ContentThemesConfiguration? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Optional object built by ThemesConfigurationAdapter; a missing key or JSON null
                // leaves it null.
                0 -> contentThemesConfiguration = d_2.b(d_2.c(ThemesConfigurationAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // No null check here, so a response without this key still gives a Data with a null
        // configuration.
        return FetchPageEntryThemesConfigurationQuery.Data(
           contentThemesConfiguration = contentThemesConfiguration
        )
    }

    /**
     * Writes the key even when the value is null, so read and write stay symmetric.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: FetchPageEntryThemesConfigurationQuery.Data) {
        writer.J1("contentThemesConfiguration")
        d_2.b(d_2.c(ThemesConfigurationAdapter, false)).b(writer, customScalarAdapters, value.contentThemesConfiguration)
    }

}
