package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.AdvertisementDeviceType

/**
 * Enum adapter for AdvertisementDeviceType that maps between constants and their rawValue strings.
 */
object FilterEnumAdapter : b_2<AdvertisementDeviceType> {
    override fun a(reader: f_2, customScalarAdapters: p_2): AdvertisementDeviceType {
      val __input = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
      // A raw value with no matching constant becomes UNKNOWN__, so newer server values do not
      // fail parsing.
      return AdvertisementDeviceType.values().find { it.rawValue == __input } ?: AdvertisementDeviceType.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: AdvertisementDeviceType) {
      writer.S2(value.rawValue)
    }
}
