package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes SearchProduct.PriceV2. Every field is nullable, so a missing key leaves it null
 * and never fails the read.
 */
object PriceAdapter : Adapter<SearchProduct.PriceV2> {
  /**
   * The order here gives the indexes 0, 1 and 2 that fromJson matches on, so it must not change
   * without changing the branches.
   */
  val responseNames: List<String> = listOf("discount", "now", "was")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProduct.PriceV2{
    var discount: SearchProduct.Discount2? = null
    var now: Double? = null
    var was: Double? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // Discount is read as a nullable object through DiscountAdapter2, and the same wrapped
        // adapter writes it in toJson.
        0 -> discount = DiscountAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        1 -> now = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> was = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> return SearchProduct.PriceV2(
            discount = discount,
            now = now,
            was = was
        )
      }
    }

  }

  /**
   * Writes the fields in the same order as responseNames and keeps null values as nulls.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProduct.PriceV2) {
      writer.name("discount")
      DiscountAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.discount)

      writer.name("now")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.now)

      writer.name("was")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.was)
  }


}
