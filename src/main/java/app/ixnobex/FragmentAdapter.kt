package app.ixnobex

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter

/**
 * Reads a primary button: its __typename, then the button fragment from the same JSON object.
 */
object FragmentAdapter : Adapter<PrimaryButton> {

    val typenameField: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimaryButton {
        var __typename: String? = null
        var zalbeBexButton: ZalbeBexButton? = null
        // Stops at the first key other than __typename, so the fragment parse starts after the
        // rewind.
        loop@while (true) {
            when (reader.selectName(typenameField)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object from the start.
        reader.rewind()
        zalbeBexButton = ThemeAdapter2.fromJson(reader, customScalarAdapters)

        // Throws when __typename is absent from the JSON or the fragment adapter returns null.
        return PrimaryButton(
            typename = __typename!!,
            zalbeBexButton = zalbeBexButton!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrimaryButton) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        ThemeAdapter2.fieldNames
        ThemeAdapter2.toJson(writer, customScalarAdapters, value.zalbeBexButton)
    }

}
