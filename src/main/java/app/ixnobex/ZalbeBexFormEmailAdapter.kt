/*
 * Converts ZalbeBexFormEmail to and from JSON with seven keys. name, required and fieldPattern
 * must be present and non-null, while label, placeholder, description and media may be null or
 * missing. The media object is buffered and handed to MediaUnionAdapter, and toJson writes the
 * keys in FIELD_NAMES order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ZalbeBexFormEmailAdapter : Adapter<ZalbeBexFormEmail> {
    /**
     * The index of each name in this list is its branch number in fromJson; for example,
     * "required" is 5 and "fieldPattern" is 6.
     */
    val FIELD_NAMES = listOf("name", "label", "media", "placeholder", "description", "required", "fieldPattern")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFormEmail {
        var name: String? = null
        var label: String? = null
        var media: ZalbeBexFormEmail.Media? = null
        var placeholder: String? = null
        var description: String? = null
        var required: Boolean? = null
        var fieldPattern: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the media object before MediaUnionAdapter reads it, the same
                // setup CompanyAdapter uses for the rewinding TypedNodeAdapter. A JSON null gives
                // a null Media.
                2 -> {
                    media = MediaUnionAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                }

                3 -> placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // required is a non-null Boolean, so a false value is kept, and only a missing key
                // fails, at the !! when the object is built.
                5 -> required = BooleanAdapter.fromJson(reader, customScalarAdapters) as Boolean
                6 -> fieldPattern = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // Named arguments let this call list the fields without following the constructor order.
        // The three !! throw NullPointerException if name, required or fieldPattern never
        // appeared.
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
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name("media")
        MediaUnionAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.media)
        writer.name("placeholder")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("required")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
        writer.name("fieldPattern")
        StringAdapter.toJson(writer, customScalarAdapters, value.fieldPattern)
    }
}
