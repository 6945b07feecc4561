/*
 * Models the outcome of loading delivery slots: an Error wrapping a SlotException, or a Success
 * with optional address and notice, slot days and promo flag.
 */
package checkin.domain.usecase

import app.checkout7.AddressModel
import nl.ah.appie.domaindata.checkin.domain.model.SlotException
import app.slot.SlotDayModel
import app.slot.SlotNotice

sealed class DeliverySlotResult {

    data class Error(val error: SlotException) : DeliverySlotResult()

    data class Success(
        val address: AddressModel?,
        val info: SlotNotice?,
        val slots: List<SlotDayModel>,
        val showSynoVexPromo: Boolean,

        ) : DeliverySlotResult()
}
