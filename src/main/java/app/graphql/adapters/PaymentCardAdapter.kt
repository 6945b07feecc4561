package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.PaymentOptionsQuery.Token
import app.model4.PaymentTokenStatus

public object PaymentCardAdapter : b_2<Token> {
  /**
   * Order matters: each index in this list selects the matching branch of the when below.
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

  override fun a(reader: f_2, customScalarAdapters: p_2): Token {
    var id: String? = null
    var issuerId: String? = null
    var cardArtId: String? = null
    var cardAlias: String? = null
    var default: Boolean? = null
    var createdDate: Any? = null
    var status: PaymentTokenStatus? = null
    while (true) {
      when (reader.y4(responseNames)) {
        0 -> id = d_2.a.a(reader, customScalarAdapters)
        // issuerId, cardArtId and cardAlias are read as nullable and stay null when absent.
        1 -> issuerId = d_2.f.a(reader, customScalarAdapters)
        2 -> cardArtId = d_2.f.a(reader, customScalarAdapters)
        3 -> cardAlias = d_2.f.a(reader, customScalarAdapters)
        4 -> default = d_2.d.a(reader, customScalarAdapters)
        // createdDate is kept as an untyped value, so any scalar the reader yields is accepted.
        5 -> createdDate = d_2.e.a(reader, customScalarAdapters)
        6 -> {
          val __status = e_2.a(reader, "reader", customScalarAdapters,
              "customScalarAdapters")
          // Raw values without a matching constant fall back to UNKNOWN__
          status = PaymentTokenStatus.values().find { it.rawValue == __status }
          if (status == null) status = PaymentTokenStatus.UNKNOWN__
        }
        else -> break
      }
    }
    // Only id, default, createdDate and status are required; any of them absent throws at its !!.
    return Token(
      id = id!!,
      issuerId = issuerId,
      cardArtId = cardArtId,
      cardAlias = cardAlias,
      default = default!!,
      createdDate = createdDate!!,
      status = status!!,
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    value: Token,
  ) {
    writer.J1("id")
    d_2.a.b(writer, customScalarAdapters, value.id)
    writer.J1("issuerId")
    d_2.f.b(writer, customScalarAdapters, value.issuerId)
    writer.J1("cardArtId")
    d_2.f.b(writer, customScalarAdapters, value.cardArtId)
    writer.J1("cardAlias")
    d_2.f.b(writer, customScalarAdapters, value.cardAlias)
    writer.J1("default")
    d_2.d.b(writer, customScalarAdapters, value.default)
    writer.J1("createdDate")
    d_2.e.b(writer, customScalarAdapters, value.createdDate)
    writer.J1("status")
    // The enum goes out as its raw string, so UNKNOWN__ is written as its own rawValue.
    writer.S2(value.status.rawValue)
  }
}
