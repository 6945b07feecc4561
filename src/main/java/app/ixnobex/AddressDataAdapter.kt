package app.ixnobex

object AddressDataAdapter : com.apollographql.apollo3.api.Adapter<AddressData> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AddressData {
      var city: String? = null
      var countryCode: String? = null
      // houseNumber uses the h adapter, unlike the string fields.
      var houseNumber: Int? = null
      var houseNumberExtra: String? = null
      var postalCode: String? = null
      var street: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> city = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
          1 -> countryCode = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
          2 -> houseNumber = com.apollographql.apollo3.api.Adapters.h.fromJson(reader, customScalarAdapters)
          3 -> houseNumberExtra = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
          // postalCode goes through a nullable wrapper around the a adapter, where the other
          // strings use f.
          4 -> postalCode = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a).fromJson(reader, customScalarAdapters)
          5 -> street = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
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
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AddressData) {
      writer.name("city")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.city)
      writer.name("countryCode")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.countryCode)
      writer.name("houseNumber")
      com.apollographql.apollo3.api.Adapters.h.toJson(writer, customScalarAdapters, value.houseNumber)
      writer.name("houseNumberExtra")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.houseNumberExtra)
      writer.name("postalCode")
      com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.a).toJson(writer, customScalarAdapters, value.postalCode)
      writer.name("street")
      com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.street)
    }

    /**
     * Index positions here must match the when branches in a.
     */
    val RESPONSE_NAMES: List<String> = listOf("city", "countryCode", "houseNumber", "houseNumberExtra", "postalCode", "street")
  }
