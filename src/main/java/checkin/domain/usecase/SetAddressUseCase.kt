/*
 * Writes the delivery target to the address holder; check-in passes null here when there is no
 * open order.
 */
package checkin.domain.usecase

import app.delivery.DeliveryTarget
import belvatra.repository.ModelHolder

class SetAddressUseCase(
    private val addressRepository: ModelHolder
) {

    fun setAddress(address: DeliveryTarget?) {
        addressRepository.setValue(address)
    }
}
