package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.PickupLocationTypeCode

/**
 * Maps PickupLocationTypeCode to and from its raw string; it is also the element adapter for the
 * typeCodes filter list.
 */
object ChannelTypeAdapter : b_2<PickupLocationTypeCode> {

    override fun a(
            reader: f_2,
            customScalarAdapters: p_2
    ): PickupLocationTypeCode {
        val rawValue = e_2.a(
                reader,
                "reader",
                customScalarAdapters,
                "customScalarAdapters"
        )
        // Unmatched raw values fall back to UNKNOWN__
        return PickupLocationTypeCode.safeValueOf(rawValue)
    }

    override fun b(
            writer: g_2,
            customScalarAdapters: p_2,
            value: PickupLocationTypeCode
    ) {
        // Writes the raw string form of the code.
        writer.S2(value.rawValue)
    }
}
