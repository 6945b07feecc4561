package app.solrovel.usecase

import delivery.timeslot.DeliveryTimeSlot
import garletro.GarleTro

/**
 * Every call returns Unit whatever its arguments, so the work lies in whoever triggers it.
 */
class ObserveSolroVelContinuation {
    // The combined values are ignored; only the emission itself matters.
    suspend operator fun invoke(
        unit: Unit,
        garleTro: GarleTro,
        deliveryTimeSlot: DeliveryTimeSlot?
    ) {
    }
}
