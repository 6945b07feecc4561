package app.ixnobex

object AddressDataAdapter : G6.b_2<AddressData> {
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): AddressData {
      var city: String? = null
      var countryCode: String? = null
      // houseNumber uses the h adapter, unlike the string fields.
      var houseNumber: Int? = null
      var houseNumberExtra: String? = null
      var postalCode: String? = null
      var street: String? = null
      while (true) {
        when (reader.y4(RESPONSE_NAMES)) {
          0 -> city = G6.d_2.f.a(reader, customScalarAdapters)
          1 -> countryCode = G6.d_2.f.a(reader, customScalarAdapters)
          2 -> houseNumber = G6.d_2.h.a(reader, customScalarAdapters)
          3 -> houseNumberExtra = G6.d_2.f.a(reader, customScalarAdapters)
          // postalCode goes through a nullable wrapper around the a adapter, where the other
          // strings use f.
          4 -> postalCode = G6.d_2.b(G6.d_2.a).a(reader, customScalarAdapters)
          5 -> street = G6.d_2.f.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // All six fields may be null, so this never throws on a missing key.
      return AddressData(
        city = city,
        countryCode = countryCode,
        houseNumber = houseNumber,
        houseNumberExtra = houseNumberExtra,
        postalCode = postalCode,
        street = street
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order, houseNumber before houseNumberExtra.
     */
    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: AddressData) {
      writer.J1("city")
      G6.d_2.f.b(writer, customScalarAdapters, value.city)
      writer.J1("countryCode")
      G6.d_2.f.b(writer, customScalarAdapters, value.countryCode)
      writer.J1("houseNumber")
      G6.d_2.h.b(writer, customScalarAdapters, value.houseNumber)
      writer.J1("houseNumberExtra")
      G6.d_2.f.b(writer, customScalarAdapters, value.houseNumberExtra)
      writer.J1("postalCode")
      G6.d_2.b(G6.d_2.a).b(writer, customScalarAdapters, value.postalCode)
      writer.J1("street")
      G6.d_2.f.b(writer, customScalarAdapters, value.street)
    }

    /**
     * Index positions here must match the when branches in a.
     */
    val RESPONSE_NAMES: List<String> = listOf("city", "countryCode", "houseNumber", "houseNumberExtra", "postalCode", "street")
  }
