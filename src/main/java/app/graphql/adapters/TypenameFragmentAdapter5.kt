/*
 * Converts a sticker of Address2 between JSON and Address2.Sticker; a sticker is made of a
 * __typename and a ContentMobileImageSetBasic fragment. fromJson reads __typename, rewinds to the
 * start of the object and passes the same object to ContentMobileImageSetBasicAdapter. toJson
 * writes __typename and then the fragment's fields into one object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import app.ixnobex.ContentMobileImageSetBasicAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.Address2

internal class TypenameFragmentAdapter5 : Adapter<Address2.Sticker> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Address2.Sticker {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, the fragment adapter would start after the keys the loop already
        // passed and would miss them.
        reader.rewind()
        val contentMobileImageSetBasic = ContentMobileImageSetBasicAdapter.fromJson(reader, customScalarAdapters)

        return Address2.Sticker(
            __typename = typename!!,
            contentMobileImageSetBasic = contentMobileImageSetBasic
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Address2.Sticker) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same object as __typename, not a nested one, because
        // neither an obj() wrapper nor a name call comes before it.
        ContentMobileImageSetBasicAdapter.toJson(writer, customScalarAdapters, value.contentMobileImageSetBasic)
    }

    companion object {
        val INSTANCE = TypenameFragmentAdapter5()

        val RESPONSE_NAMES = listOf("__typename")
    }
}
