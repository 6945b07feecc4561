package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.BonusPromotionType

/**
 * Enum adapter for BonusPromotionType that reads and writes its rawValue strings.
 */
object ChannelEnumAdapter : b_2<BonusPromotionType> {
    override fun a(reader: f_2, customScalarAdapters: p_2): BonusPromotionType {
      val __input = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
      // An unknown raw string maps to UNKNOWN__, so decoding never fails on it.
      return BonusPromotionType.values().find { it.rawValue == __input } ?: BonusPromotionType.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: BonusPromotionType) {
      writer.S2(value.rawValue)
    }
}
