package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.LoyaltyProgramQuery.BasePrice
import app.ixnobex.AmountAdapter

object TypenameFragmentAdapter4 : b_2<BasePrice> {
  /**
   * Only __typename is read first; the money fragment is read after the rewind.
   */
  val fieldNames: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): BasePrice {
    var typeName: String? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        0 -> typeName = d_2.a.a(reader, customScalarAdapters)

        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object.
    reader.M()
    // Reads the money fragment from the start of the same object, alongside __typename.
    val moneyFragment = AmountAdapter.fromJson(reader, customScalarAdapters)

    // typeName is required and throws when the response omits it.
    return BasePrice(
      typeName = typeName!!,
      moneyFragment = moneyFragment
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: BasePrice) {
    writer.J1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typeName)
    // Fragment fields go into the same JSON object as __typename.
    AmountAdapter.toJson(writer, customScalarAdapters, value.moneyFragment)
  }
}
