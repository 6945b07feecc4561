/*
 * Turns a JSON object into a ZalbeBexSelroRa.SeeMoreLink and back as an Apollo Adapter. fromJson
 * collects the three fields into locals in whatever order the reader gives them, then builds the
 * object once the loop ends. toJson writes the same three names in a fixed order. Neither method
 * opens or closes the JSON object, so the caller must already be positioned inside it.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter

object LinkAdapter3 : Adapter<ZalbeBexSelroRa.SeeMoreLink> {

    /**
     * The position of each name must match a when branch in fromJson, because selectName returns
     * an index into this list.
     */
    val fieldNames = listOf("mobileLink", "title", "isExternalMobileLink")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexSelroRa.SeeMoreLink {
        var mobileLink: String? = null
        var title: String? = null
        var isExternalMobileLink: Boolean? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> mobileLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> isExternalMobileLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Only isExternalMobileLink is required, and !! throws NullPointerException if it never
        // appeared. For example, {"title":"More","isExternalMobileLink":false} gives mobileLink
        // null, title "More" and false.
        return ZalbeBexSelroRa.SeeMoreLink(
            mobileLink = mobileLink,
            title = title,
            isExternalMobileLink = isExternalMobileLink!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexSelroRa.SeeMoreLink) {
        writer.name("mobileLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileLink)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("isExternalMobileLink")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isExternalMobileLink)
    }
}
