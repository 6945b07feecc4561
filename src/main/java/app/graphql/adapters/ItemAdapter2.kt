/*
 * Converts one payment issuer of the payment options query between a flat JSON object and
 * PaymentOptionsQuery.Issuer. fromJson accepts the six fields in any order and requires id, image
 * and name. toJson writes all six in a fixed order, writing nulls too.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import app.adapters.SortEnumAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.PaymentOptionsQuery
import app.model4.PaymentIssuerAvailability
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

class ItemAdapter2 internal constructor() : Adapter<PaymentOptionsQuery.Issuer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentOptionsQuery.Issuer {
    var id: Int? = null
    var image: String? = null
    var name: String? = null
    var url: String? = null
    var recentlyUsed: Boolean? = null
    var availability: PaymentIssuerAvailability? = null

    // selectName maps each name to its position in RESPONSE_NAMES whatever its place in the JSON,
    // so "name" lands in branch 2 even if it comes first.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> image = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> recentlyUsed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The nullable() wrapper turns a JSON null into a null availability instead of passing it
        // to SortEnumAdapter.
        5 -> availability = SortEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response lacking id, image or name throws NullPointerException at the !!. The other three
    // may stay null; for example {"id":3,"image":"i","name":"n"} gives url, recentlyUsed and
    // availability all null.
    return PaymentOptionsQuery.Issuer(
      id = id!!,
      image = image!!,
      name = name!!,
      url = url,
      recentlyUsed = recentlyUsed,
      availability = availability
    )
  }

  /**
   * Every field name is written, with null values going out as JSON null, so the output always
   * carries six names.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentOptionsQuery.Issuer) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("image")
    StringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("recentlyUsed")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.recentlyUsed)
    writer.name("availability")
    SortEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.availability)
  }

  companion object {
    val instance: ItemAdapter2 = ItemAdapter2()

    /**
     * The list order defines the indices 0 to 5 used in fromJson's when, so reordering it means
     * renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "image", "name", "url", "recentlyUsed",
        "availability")
  }
}
