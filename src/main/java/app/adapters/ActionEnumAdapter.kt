package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.FulfillmentDeliveryMethod

/**
 * Maps FulfillmentDeliveryMethod to and from its raw string.
 */
object ActionEnumAdapter : b_2<FulfillmentDeliveryMethod> {
    override fun a(reader: f_2, customScalarAdapters: p_2): FulfillmentDeliveryMethod {
        val rawValue: String = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
        // A string with no matching rawValue becomes UNKNOWN__ rather than failing, so new server
        // values do not break reads.
        return FulfillmentDeliveryMethod.values().firstOrNull { it.rawValue == rawValue } ?: FulfillmentDeliveryMethod.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: FulfillmentDeliveryMethod) {
        writer.S2(value.rawValue)
    }
}
