package app.checkout6

import app.model4.CheckoutErrors

object CheckoutErrorDataAdapter : G6.b_2<CheckoutErrorData> {
    val RESPONSE_NAMES: List<String> = listOf<String>("code", "message", "data")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
        CheckoutErrorData = readFrom(reader, customScalarAdapters)

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: CheckoutErrorData,
    ) {
      writeTo(writer, customScalarAdapters, `value`)
    }

    fun readFrom(reader: K6.f_2, customScalarAdapters: G6.p_2):
        CheckoutErrorData {
      var code: CheckoutErrors? = null
      var message: String? = null
      var `data`: List<CheckoutErrorData.ErrorDataItem>? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            val rawValue =
                G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")

            // The raw string is mapped through safeValueOf, so this parse does not decide itself
            // how unknown codes are handled.
            code =
                CheckoutErrors.safeValueOf(rawValue)
          }
          1 -> {
            message = G6.d_2.a.a(reader, customScalarAdapters) as String?
          }
          2 -> {
            // data may be null, and its items are read as whole objects in which the typename sits
            // next to the other fields.
            `data` =
                G6.d_2.b(G6.d_2.a(G6.d_2.c(ErrorDataItemAdapter, true))).a(reader, customScalarAdapters) as List<CheckoutErrorData.ErrorDataItem>?
          }
          else -> return CheckoutErrorData(code = code!!, message = message!!, data = `data`)
        }
      }
    }

    fun writeTo(writer: K6.g_2, customScalarAdapters: G6.p_2,
        `value`: CheckoutErrorData) {
      writer.J1("code")
      // The code is written back as its raw string, the same form it was read from.
      writer.S2(`value`.code.rawValue)

      writer.J1("message")
      G6.d_2.a.b(writer, customScalarAdapters, `value`.message)

      writer.J1("data")
      // The same nested adapter stack is used as in readFrom, so the written data parses back
      // alike.
      G6.d_2.b(G6.d_2.a(G6.d_2.c(ErrorDataItemAdapter, true))).b(writer,
          customScalarAdapters, `value`.`data`)
    }
}
