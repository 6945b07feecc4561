package app.ixnobex

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
object ThemeAdapter2 : Adapter<ZalbeBexButton> {
    /**
     * Positions in this list are the indexes matched in the when branches below, so order must
     * stay in step.
     */
    val fieldNames = listOf("color", "isExternalMobileLink", "mobileLink", "title", "theme")

    /**
     * Reads fields in any order until the reader returns an index outside fieldNames, which ends
     * the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexButton {
        var color: String? = null
        var isExternalMobileLink: Boolean? = null
        var mobileLink: String? = null
        var title: String? = null
        var theme: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isExternalMobileLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> mobileLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> theme = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Missing color, isExternalMobileLink, title or theme throws a NullPointerException here;
        // mobileLink alone may be absent.
        return ZalbeBexButton(
            color = color!!,
            isExternalMobileLink = isExternalMobileLink!!,
            mobileLink = mobileLink,
            title = title!!,
            theme = theme!!
        )
    }

    /**
     * Writes all five fields in fieldNames order, including mobileLink when it is null.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalbeBexButton
    ) {
        writer.name("color")
        StringAdapter.toJson(writer, customScalarAdapters, value.color)
        writer.name("isExternalMobileLink")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isExternalMobileLink)
        writer.name("mobileLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileLink)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("theme")
        StringAdapter.toJson(writer, customScalarAdapters, value.theme)
    }
}
