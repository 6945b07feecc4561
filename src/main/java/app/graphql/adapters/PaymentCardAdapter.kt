/*
 * Converts a stored payment token from the payment options query between JSON and Token. fromJson
 * reads seven fields by their index in responseNames and rejects a response without id, default,
 * createdDate or status. issuerId, cardArtId and cardAlias may be null. toJson writes the same
 * keys in the same order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PaymentOptionsQuery.Token
import app.model4.PaymentTokenStatus

public object PaymentCardAdapter : Adapter<Token> {
  /**
   * The JSON key "default" corresponds to the Token property isDefault in both directions.
   */
  public val responseNames: List<String> = listOf(
    "id",
    "issuerId",
    "cardArtId",
    "cardAlias",
    "default",
    "createdDate",
    "status",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Token {
    var id: String? = null
    var issuerId: String? = null
    var cardArtId: String? = null
    var cardAlias: String? = null
    var default: Boolean? = null
    // createdDate is kept as an untyped value from AnyAdapter, whatever JSON shape it has, and is
    // written back through AnyAdapter the same way.
    var createdDate: Any? = null
    var status: PaymentTokenStatus? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> issuerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> cardArtId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> cardAlias = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> default = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> createdDate = AnyAdapter.fromJson(reader, customScalarAdapters)
        6 -> {
          // status is read directly as a string rather than through an adapter, and the !! rejects
          // a null string result.
          val __status = reader.nextString()!!
          // Raw values without a matching constant fall back to UNKNOWN__
          status = PaymentTokenStatus.values().find { it.rawValue == __status }
          // Because of this fallback, status is non-null after any matched status field, so the
          // later status!! can only fail when the key never appeared.
          if (status == null) status = PaymentTokenStatus.UNKNOWN__
        }
        else -> break
      }
    }
    return Token(
      id = id!!,
      issuerId = issuerId,
      cardArtId = cardArtId,
      cardAlias = cardAlias,
      isDefault = default!!,
      createdDate = createdDate!!,
      status = status!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Token,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("issuerId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.issuerId)
    writer.name("cardArtId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardArtId)
    writer.name("cardAlias")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardAlias)
    writer.name("default")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
    writer.name("createdDate")
    AnyAdapter.toJson(writer, customScalarAdapters, value.createdDate)
    writer.name("status")
    // The enum's rawValue is written as a plain string. A token whose status fell back to
    // UNKNOWN__ is therefore written with the rawValue of UNKNOWN__, not with the string the
    // server originally sent.
    writer.value(value.status.rawValue)
  }
}
