package app.checkout6

/**
 * delivererMessage is optional: the nullable string adapter keeps it null instead of failing.
 */
object DeliveryAdapter: G6.b_2<Delivery> {
    val RESPONSE_NAMES = listOf("delivererMessage")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Delivery {
        var delivererMessage: String? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> delivererMessage = G6.d_2.f.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No !! here, so a response with no fields still yields a Delivery with a null message.
        return Delivery(
          delivererMessage
        )
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: Delivery) {
        writer.J1("delivererMessage")
        G6.d_2.f.b(writer, customScalarAdapters, value.delivererMessage)
    }
}
