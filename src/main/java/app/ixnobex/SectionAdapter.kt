/*
 * Converts ZalbeBexSelroRa.Data to and from Apollo JSON. It has an optional title and type, a
 * required list of entries and an optional seeMoreLink. Each entry goes to CardFragmentAdapter
 * through obj(false).list(), and the link goes to LinkAdapter3 through obj(false).nullable(), so
 * the nested objects are streamed rather than buffered. toJson writes the four keys in fieldNames
 * order into an object the caller has opened.
 */
package app.ixnobex

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SectionAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexSelroRa.Data> {
    val fieldNames = listOf("title", "type", "entries", "seeMoreLink")

    override fun fromJson(
            reader: com.apollographql.apollo3.api.json.JsonReader,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    ): ZalbeBexSelroRa.Data {
        var title: String? = null
        var type: String? = null
        var entries: List<ZalbeBexSelroRa.Entry>? = null
        var seeMoreLink: ZalbeBexSelroRa.SeeMoreLink? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array into a List. An empty array gives an empty list, which
                // still passes the entries!! check below.
                2 -> entries = CardFragmentAdapter.obj(false).list().fromJson(
                        reader,
                        customScalarAdapters,
                )
                // seeMoreLink goes through the same IntAdapter wrapper as the nullable values in
                // LinkAdapter2, so a missing link stays null.
                3 -> seeMoreLink =
                        LinkAdapter3.obj(false).nullable()
                                .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // entries is the only required field. If its key never appears, entries!! throws; title,
        // type and seeMoreLink simply stay null.
        return ZalbeBexSelroRa.Data(
                title = title,
                type = type,
                entries = entries!!,
                seeMoreLink = seeMoreLink,
        )
    }

    override fun toJson(
            writer: com.apollographql.apollo3.api.json.JsonWriter,
            customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
            value: ZalbeBexSelroRa.Data,
    ) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("type")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("entries")
        // Uses the same adapter chain as fromJson, so a written section reads back the same way.
        CardFragmentAdapter.obj(false).list()
                .toJson(writer, customScalarAdapters, value.entries)
        writer.name("seeMoreLink")
        LinkAdapter3.obj(false).nullable()
                .toJson(writer, customScalarAdapters, value.seeMoreLink)
    }
}
