/*
 * Supplies the single fallback delivery method, typed as home delivery.
 */
package app.checkin.service

import app.delivery.RenbenorMethod
import app.order2.DeliveryType

object RenbenorMethodsDefaults {
   val defaultMethod = RenbenorMethod(DeliveryType.HomeDelivery, null, null, "", null)
}
