package app.checkout6

object AmountAdapter : G6.b_2<Any> {
    /**
     * Field names matched by index in the read loop; any value outside the list ends the object
     * and returns the result.
     */
    val RESPONSE_NAMES: List<String> = listOf<String>("amount")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Any {
      var amount: Double? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            // The scalar is read as nullable, but a missing or null amount throws when the Price
            // is built.
            amount = G6.d_2.c.a(reader, customScalarAdapters) as Double?
          }
          else -> return OrderCalculation.Price(amount!!)
        }
      }
    }

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: Any,
    ) {
      `value` as OrderCalculation.Price
      writer.J1("amount")
      G6.d_2.c.b(writer, customScalarAdapters, `value`.amount)
    }
}
