/*
 * Maps a payment card object with six fields to PaymentsGetDCTCard and back. fromJson keeps one
 * nullable local per field and fills each one as its name comes up, in any order. It builds the
 * card once the loop ends, and only cardId is required. toJson writes all six names in a fixed
 * order, so absent optional values come out as JSON null rather than being left out.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ConnectedDebitCardsQuery.PaymentsGetDCTCard
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object CardAdapter4 : Adapter<PaymentsGetDCTCard> {
  val fieldNames: List<String> = listOf("cardId", "cardAlias", "cardArtId", "issuerId", "default",
      "createdDate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentsGetDCTCard {
    var cardId: String? = null
    var cardAlias: String? = null
    var cardArtId: String? = null
    var issuerId: String? = null
    // The JSON field "default" lands in this local and is then passed to the constructor's default
    // parameter.
    var defaultCard: Boolean? = null
    var createdDate: Any? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        // cardId is the only field read with a non-null adapter, and it is checked with !! when
        // the card is built.
        0 -> cardId = StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> cardAlias = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> cardArtId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> issuerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> defaultCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // createdDate keeps whatever JSON value came in through NullableAnyAdapter, so no date
        // parsing happens here.
        5 -> createdDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: {"cardId":"c1","default":true} gives cardId c1, default true and the other four
    // fields null; without cardId the !! throws NullPointerException.
    return PaymentsGetDCTCard(
        cardId = cardId!!,
        cardAlias = cardAlias,
        cardArtId = cardArtId,
        issuerId = issuerId,
        default = defaultCard,
        createdDate = createdDate
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaymentsGetDCTCard,
  ) {
    writer.name("cardId")
    StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    writer.name("cardAlias")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardAlias)
    writer.name("cardArtId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardArtId)
    writer.name("issuerId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.issuerId)
    writer.name("default")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.default)
    writer.name("createdDate")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdDate)
  }
}
