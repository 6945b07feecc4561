package nl.ah.appie.listlogic.order.dto

import androidx.annotation.Keep
import jd.b_2

/**
 * Kept so the enum constants and their names survive shrinking, as serialization looks them up by
 * name.
 */
@Keep
enum class OrderStateRequest {
    @b_2("SUBMITTED") SUBMITTED,
    @b_2("CANCELLED") CANCELLED,
    @b_2("REOPENED") REOPENED,
    @b_2("RESET") RESET
}
