/*
 * Maps AdvertisementDeviceType to and from JSON strings through each entry's rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.AdvertisementDeviceType

object FilterEnumAdapter : Adapter<AdvertisementDeviceType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdvertisementDeviceType {
      // values().find scans the entries in order and returns the first one whose rawValue equals
      // the input. No match yields UNKNOWN__, while a JSON null throws at the !!.
      val __input = reader.nextString()!!
      return AdvertisementDeviceType.values().find { it.rawValue == __input } ?: AdvertisementDeviceType.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdvertisementDeviceType) {
      writer.value(value.rawValue)
    }
}
