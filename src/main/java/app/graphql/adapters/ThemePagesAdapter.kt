/*
 * Converts ThemePagesQuery.Data, which holds an optional themePages object, with
 * ThemedTitleAdapter2 handling the nested object in both directions.
 */
package app.graphql.adapters

import app.graphql3.ThemePagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ThemePagesAdapter : Adapter<ThemePagesQuery.Data> {
    val RESPONSE_NAMES = listOf("themePages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThemePagesQuery.Data {
        var themePages: ThemePagesQuery.ThemePages? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps the nested adapter with the object's braces, and nullable() on top
                // of it lets a JSON null come through as null.
                0 -> themePages = ThemedTitleAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // themePages is passed through as it is, so a missing field yields Data with themePages =
        // null instead of throwing.
        return ThemePagesQuery.Data(
            themePages = themePages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThemePagesQuery.Data) {
        writer.name("themePages")
        ThemedTitleAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.themePages)
    }
}
