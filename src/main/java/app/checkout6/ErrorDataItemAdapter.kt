package app.checkout6

object ErrorDataItemAdapter : G6.b_2<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("__typename")

    /**
     * First pass reads only __typename and skips the rest of the object.
     */
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Any {
      var __typename: String? = null
      while(true) {
        when(reader.y4(RESPONSE_NAMES)) {
          0 -> {
            __typename = G6.d_2.a.a(reader, customScalarAdapters) as String?
          }
          else -> break
        }
      }
      // The item data is read again from the start of the same object
      reader.M()
      val checkoutErrorItemData = CheckoutErrorItemDataAdapter.readFrom(reader, customScalarAdapters)
      // A missing __typename throws here even when the item data parsed.
      return CheckoutErrorData.ErrorDataItem(__typename = __typename!!,
          checkoutErrorItemData = checkoutErrorItemData)
    }

    override fun b(
      writer: K6.g_2,
      customScalarAdapters: G6.p_2,
      `value`: Any,
    ) {
      `value` as CheckoutErrorData.ErrorDataItem
      writer.J1("__typename")
      G6.d_2.a.b(writer, customScalarAdapters, `value`.__typename)
      // Item fields are written into the same object right after __typename, with no nested key.
      CheckoutErrorItemDataAdapter.writeTo(writer, customScalarAdapters,
          `value`.checkoutErrorItemData)
    }
}
