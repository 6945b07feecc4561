package app.ixnobex

object DataWrapperAdapter : G6.b_2<DataWrapper> {
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): DataWrapper {
      var data: DataWrapper.Data? = null
      while (true) {
        when (reader.y4(RESPONSE_NAMES)) {
          // Data is optional; a missing or null value leaves data null, and no exception is
          // thrown.
          0 -> data = G6.d_2.b(G6.d_2.c(DataAdapter, false)).a(reader, customScalarAdapters)
          else -> break
        }
      }
      return DataWrapper(
        data = data
      )
    }

    /**
     * The key is always written, even when data is null.
     */
    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: DataWrapper) {
      writer.J1("data")
      G6.d_2.b(G6.d_2.c(DataAdapter, false)).b(writer, customScalarAdapters, value.data)
    }

    val RESPONSE_NAMES: List<String> = listOf("data")
  }
