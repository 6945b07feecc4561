/*
 * Reads and writes a ZalbeBexButtonSet.SecondaryButton in the same way as the primary-button
 * adapter. __typename comes from a first scan of the object, and after a rewind ThemeAdapter2
 * parses the same object into zalbeBexButton. On output, __typename is written first, then
 * ThemeAdapter2 appends its fields to the open object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithSetAdapter : Adapter<ZalbeBexButtonSet.SecondaryButton> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexButtonSet.SecondaryButton {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment reads the same fields
        reader.rewind()
        // The rewind just above is what lets this pass start again from the first field, so the
        // rewind must always come before this call; without __typename the !! below still throws.
        val zalbeBexButton = ThemeAdapter2.fromJson(reader, customScalarAdapters)

        return ZalbeBexButtonSet.SecondaryButton(
            __typename = typename!!,
            
            zalbeBexButton = zalbeBexButton
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexButtonSet.SecondaryButton) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        with(ThemeAdapter2) {
            toJson(writer, customScalarAdapters, value.zalbeBexButton)
        }
    }
}
