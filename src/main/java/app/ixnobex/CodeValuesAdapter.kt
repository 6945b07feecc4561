package app.ixnobex

import app.ixnobex.ProductDetails.CodeValues

object CodeValuesAdapter : G6.b_2<CodeValues> {
  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): CodeValues {
    var code: String? = null
    var values: List<String>? = null
    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        // The loop ends when the reader returns an index outside the list.
        0 -> code = G6.d_2.a.a(reader, customScalarAdapters)
        1 -> values = G6.d_2.a(G6.d_2.a).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required; a response missing either one throws here.
    return CodeValues(
      code!!,
      values!!
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: CodeValues) {
    writer.J1("code")
    G6.d_2.a.b(writer, customScalarAdapters, value.code)
    writer.J1("values")
    G6.d_2.a(G6.d_2.a).b(writer, customScalarAdapters, value.values)
  }

  /**
   * The index each name has in this list is the branch number in the read loop, so reordering it
   * remaps fields.
   */
  val RESPONSE_KEYS = listOf("code", "values")
}
