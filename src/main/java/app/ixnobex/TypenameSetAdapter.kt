/*
 * Builds a ZalbeBexButtonSet.PrimaryButton from one JSON object read twice. A first pass picks out
 * __typename, then the reader is rewound so ThemeAdapter2 can parse the same fields into
 * zalbeBexButton. Writing mirrors this: __typename is emitted first, then ThemeAdapter2's fields
 * go into the same object without nesting.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameSetAdapter : Adapter<ZalbeBexButtonSet.PrimaryButton> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexButtonSet.PrimaryButton {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment reads the same fields
        reader.rewind()
        val zalbeBexButton = ThemeAdapter2.fromJson(reader, customScalarAdapters)

        // __typename is required; if the object lacks it, the !! throws even when ThemeAdapter2
        // read the rest without trouble.
        return ZalbeBexButtonSet.PrimaryButton(
            __typename = typename!!,
            
            zalbeBexButton = zalbeBexButton
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexButtonSet.PrimaryButton) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        with(ThemeAdapter2) {
          toJson(writer, customScalarAdapters, value.zalbeBexButton)
        }
    }
}
