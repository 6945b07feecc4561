package app.graphql.adapters

import app.adapters.SortEnumAdapter
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.PaymentOptionsQuery
import app.model4.PaymentIssuerAvailability

/**
 * Reads and writes a payment Issuer; id, image and name are required, while url, recentlyUsed and
 * availability may be null.
 */
class ItemAdapter2 internal constructor() : Adapter<PaymentOptionsQuery.Issuer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentOptionsQuery.Issuer {
    var id: Int? = null
    var image: String? = null
    var name: String? = null
    var url: String? = null
    var recentlyUsed: Boolean? = null
    var availability: PaymentIssuerAvailability? = null

    while(true) {
      // The branch index is the position of the key in RESPONSE_NAMES, so reordering that list
      // without the branches sends values to the wrong fields.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> image = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> recentlyUsed = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // availability is decoded by SortEnumAdapter wrapped in Nullable, so a JSON null stays
        // null instead of reaching the enum adapter.
        5 -> availability = Adapters.Nullable(SortEnumAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! asserts fail with a NullPointerException if id, image or name was absent from the
    // object.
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
   * Writes every key, including explicit nulls for the optional ones, so the output always carries
   * all six fields.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentOptionsQuery.Issuer) {
    writer.name("id")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("image")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("name")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("recentlyUsed")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.recentlyUsed)
    writer.name("availability")
    Adapters.Nullable(SortEnumAdapter).toJson(writer, customScalarAdapters, value.availability)
  }

  companion object {
    val instance: ItemAdapter2 = ItemAdapter2()

    val RESPONSE_NAMES: List<String> = listOf("id", "image", "name", "url", "recentlyUsed",
        "availability")
  }
}
