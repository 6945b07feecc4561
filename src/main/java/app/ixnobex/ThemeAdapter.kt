/*
 * Converts ContentThemeConfigurationFragment to and from GraphQL JSON. fromJson reads five fields
 * in any order: theme is required, the three colours are nullable strings, and backgroundImage is
 * a nullable list whose elements ImageAdapter4 decodes. toJson writes the fields back in the order
 * of fieldNames, without opening or closing the enclosing object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ThemeAdapter : Adapter<ContentThemeConfigurationFragment> {

    /**
     * Positions in this list are the when branch numbers in fromJson, running from 0 for theme to
     * 4 for backgroundImage.
     */
    val fieldNames: List<String> = listOf("theme", "primaryColor", "secondaryColor", "textColor", "backgroundImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentThemeConfigurationFragment {
        var theme: String? = null
        var primaryColor: String? = null
        var secondaryColor: String? = null
        var textColor: String? = null
        var backgroundImage: List<ContentThemeConfigurationFragment.BackgroundImage>? = null
        loop@while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> theme = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> primaryColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> secondaryColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each list element, which ImageAdapter4 needs because it
                // rewinds the element to read it twice. nullable() maps a JSON null for the whole
                // list to null, but list() still expects every element to be a non-null object.
                4 -> backgroundImage = ImageAdapter4.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Only theme is forced with !!, so JSON lacking theme throws a NullPointerException, while
        // missing colours or images just stay null.
        return ContentThemeConfigurationFragment(
            theme = theme!!,
            primaryColor = primaryColor,
            secondaryColor = secondaryColor,
            textColor = textColor,
            backgroundImage = backgroundImage
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentThemeConfigurationFragment) {
        writer.name("theme")
        StringAdapter.toJson(writer, customScalarAdapters, value.theme)
        writer.name("primaryColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryColor)
        writer.name("secondaryColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryColor)
        writer.name("textColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
        writer.name("backgroundImage")
        // This uses the same wrapper chain as fromJson, so the written list has the shape that
        // fromJson reads back.
        ImageAdapter4.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.backgroundImage)
    }

}
