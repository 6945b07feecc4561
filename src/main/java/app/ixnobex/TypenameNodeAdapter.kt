/*
 * Builds a ZalbeBexMarketingHeader.PrimaryButton from one JSON object. The first pass keeps only
 * __typename. After a rewind, ThemeAdapter2 reads the same object into zalbeBexButton. Writing
 * puts __typename and the button fields together in one object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameNodeAdapter: Adapter<ZalbeBexMarketingHeader.PrimaryButton> {
    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexMarketingHeader.PrimaryButton {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        // This pass relies on a rewindable reader, such as the buffered one that obj(true)
        // supplies.
        val zalbeBexButton = ThemeAdapter2.fromJson(reader, customScalarAdapters)
        // typename!! throws if the object carried no __typename.
        return ZalbeBexMarketingHeader.PrimaryButton(
                __typename = typename!!,
                zalbeBexButton = zalbeBexButton
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexMarketingHeader.PrimaryButton) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The button fields are written inline, without their own name, next to __typename.
        ThemeAdapter2.toJson(writer, customScalarAdapters, value.zalbeBexButton)
    }
}
