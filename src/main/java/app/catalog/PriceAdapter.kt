package app.catalog

import app.graphql.runtime.Adapters
import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.io.JsonReader2
import app.graphql.runtime.io.JsonWriter

/**
 * Reads and writes SearchProduct.PriceV2. Every field is nullable, so a missing key leaves it null
 * and never fails the read.
 */
object PriceAdapter : Adapter3<SearchProduct.PriceV2> {
  /**
   * The order here gives the indexes 0, 1 and 2 that fromJson matches on, so it must not change
   * without changing the branches.
   */
  val responseNames: List<String> = listOf("discount", "now", "was")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchProduct.PriceV2{
    var discount: SearchProduct.Discount2? = null
    var now: Double? = null
    var was: Double? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // Discount is read as a nullable object through DiscountAdapter2, and the same wrapped
        // adapter writes it in toJson.
        0 -> discount = Adapters.nullable(Adapters.obj(DiscountAdapter2, false)).fromJson(reader, customScalarAdapters)
        1 -> now = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> was = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.obj(DiscountAdapter2, false)).toJson(writer, customScalarAdapters, value.discount)

      writer.name("now")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.now)

      writer.name("was")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.was)
  }


}
