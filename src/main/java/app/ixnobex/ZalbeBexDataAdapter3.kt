/*
 * Converts ZalbeBexFenvoTia.Data to and from a JSON object with five fields. fromJson stores each
 * field in a local as selectName matches it against names, then builds Data. toJson writes the
 * fields in the same order as names. Each product is delegated to HqIdAdapter and the optional
 * link to MobileLinkAdapter, wrapped so that object braces, the array and null are handled.
 * scrollable and products are required; title, subtitle and link may be missing or null.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ZalbeBexDataAdapter3 : Adapter<ZalbeBexFenvoTia.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexFenvoTia.Data {
        var scrollable: Boolean? = null
        var title: String? = null
        var subtitle: String? = null
        var products: List<ZalbeBexFenvoTia.Product>? = null
        var link: ZalbeBexFenvoTia.Link? = null

        while (true) {
            when (reader.selectName(names)) {
                0 -> scrollable = BooleanAdapter.fromJson(reader, customScalarAdapters)

                // Index 1 is subtitle and 2 is title, following the order in names rather than the
                // order of the locals above.
                1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // obj(false) handles each element's braces and list() the enclosing array, giving
                // one Product per array element.
                3 -> products = HqIdAdapter.obj(false).list().fromJson(reader, customScalarAdapters)

                // nullable() turns a JSON null link into null before MobileLinkAdapter is reached.
                4 -> link = MobileLinkAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // scrollable!! and products!! throw when those fields are absent, while the nullable
        // fields simply stay null.
        return ZalbeBexFenvoTia.Data(
            scrollable = scrollable!!,
            title = title,
            subtitle = subtitle,
            products = products!!,
            link = link,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalbeBexFenvoTia.Data,
    ) {
        with(writer) {

            name("scrollable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.scrollable)
            name("subtitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
            name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            name("products")
            HqIdAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.products)
            name("link")
            MobileLinkAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.link)
        }
    }

    /**
     * The positions here are the indexes the when branches in fromJson rely on.
     */
    val names = listOf(
        "scrollable",
        "subtitle",
        "title",
        "products",
        "link",
    )
}
