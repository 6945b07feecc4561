/*
 * Converts the Sponsoring object, whose single field auctionId is an optional string. Reading goes
 * through NullableStringAdapter, so both a JSON null and a missing key leave auctionId null.
 * Writing always emits the auctionId key, as null when the value is null.
 */
package app.search10

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.search9.SearchProductsExperimentalQuery.Sponsoring

public object SponsoringAdapter : Adapter<Sponsoring> {
  private val RESPONSE_NAMES: List<String> = listOf("auctionId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Sponsoring {
    var auctionId: String? = null

    // Ends on the first selectName result other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> auctionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Sponsoring(
      auctionId = auctionId
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Sponsoring) {
    writer.name("auctionId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.auctionId)
  }
}
