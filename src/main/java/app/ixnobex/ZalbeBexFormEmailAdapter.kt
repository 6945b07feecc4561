package app.ixnobex

import json.JsonReader2
import json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

object ZalbeBexFormEmailAdapter : Adapter3<ZalbeBexFormEmail> {
    /**
     * Indices 0 to 6 in the when below follow this order; insert new names at the end or renumber
     * the branches.
     */
    val FIELD_NAMES = listOf("name", "label", "media", "placeholder", "description", "required", "fieldPattern")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormEmail {
        var name: String? = null
        var label: String? = null
        var media: ZalbeBexFormEmail.Media? = null
        var placeholder: String? = null
        var description: String? = null
        var required: Boolean? = null
        var fieldPattern: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> label = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    // The second obj argument is true here, unlike the false used for plain
                    // objects. Media is a union whose concrete type depends on __typename.
                    media = Adapters.nullable(Adapters.obj(MediaUnionAdapter.instance, true))
                        .fromJson(reader, customScalarAdapters) as ZalbeBexFormEmail.Media?
                }

                3 -> placeholder = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // required must be present and non-null; a null value fails the cast here.
                5 -> required = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean
                6 -> fieldPattern = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // name, required and fieldPattern are mandatory and throw through !! if absent; the
        // optional fields pass through as null.
        return ZalbeBexFormEmail(
            name = name!!,
            label = label,
            media = media,
            placeholder = placeholder,
            description = description,
            required = required!!,
            fieldPattern = fieldPattern!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexFormEmail) {
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("label")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("media")
        // Uses the same adapter options as reading, so written media can be read back.
        Adapters.nullable(Adapters.obj(MediaUnionAdapter.instance, true))
            .toJson(writer, customScalarAdapters, value.media)
        writer.name("placeholder")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
        writer.name("description")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("required")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
        writer.name("fieldPattern")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fieldPattern)
    }
}
