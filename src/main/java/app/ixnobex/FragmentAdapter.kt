/*
 * Reads and writes ZalbeBexShopHeader.PrimaryButton, which is a __typename plus a ZalbeBexButton
 * taken from the same JSON object. fromJson makes two passes: it first scans for __typename, then
 * rewinds and lets ThemeAdapter2 read the whole object. toJson writes __typename and then
 * ThemeAdapter2's fields into that one object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object FragmentAdapter : Adapter<ZalbeBexShopHeader.PrimaryButton> {

    val typenameField: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexShopHeader.PrimaryButton {
        var __typename: String? = null
        var zalbeBexButton: ZalbeBexButton? = null
        loop@while (true) {
            // With a one-name list every other field is skipped, so this pass reads only
            // __typename, wherever it sits in the object.
            when (reader.selectName(typenameField)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object from the start.
        reader.rewind()
        // rewind() works only on a reader that can go back, so the caller has to pass a buffered
        // reader such as one from obj(true).
        zalbeBexButton = ThemeAdapter2.fromJson(reader, customScalarAdapters)

        return ZalbeBexShopHeader.PrimaryButton(
            __typename = __typename!!,
            zalbeBexButton = zalbeBexButton!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexShopHeader.PrimaryButton) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ThemeAdapter2.fieldNames
        ThemeAdapter2.toJson(writer, customScalarAdapters, value.zalbeBexButton)
    }

}
