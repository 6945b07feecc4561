/*
 * Converts between SearchProductFragment.PriceV2 and a JSON object with three optional nested
 * objects: discount, now and was. Each field is delegated to its own adapter, wrapped with
 * obj(false) and nullable(). For example, {"now":{"amount":9.5}} becomes PriceV2(null, Now(9.5),
 * null).
 */
package app.catalog

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PriceAdapter2 : Adapter<SearchProductFragment.PriceV2> {
    val KEYS: List<String> = listOf("discount", "now", "was")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductFragment.PriceV2 {
        var discount: SearchProductFragment.Discount? = null
        var now: SearchProductFragment.Now? = null
        var was: SearchProductFragment.Was? = null
        while (true) {
            // The indexes follow the order of KEYS: 0 is discount, 1 is now and 2 is was.
            when (reader.selectName(KEYS)) {
                0 -> discount = DiscountAdapter3.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                1 -> now = AmountAdapter3.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                2 -> was = AmountAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> return SearchProductFragment.PriceV2(discount, now, was)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductFragment.PriceV2) {
        val price = value as SearchProductFragment.PriceV2
        // All three names are always written, with null values emitted as JSON null.
        writer.name("discount")
        DiscountAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, price.discount)
        writer.name("now")
        AmountAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, price.now)
        writer.name("was")
        AmountAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, price.was)
    }
}
