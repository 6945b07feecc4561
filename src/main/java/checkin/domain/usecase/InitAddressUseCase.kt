package checkin.domain.usecase

import app.delivery.DeliveryTarget
import belvatra.repository.ModelHolder

/**
 * Holds the address repository; calling it gives the stored delivery target (the callers name it getAddressUseCase).
 */
class InitAddressUseCase(
    val addressRepository: ModelHolder
) {
    operator fun invoke(): DeliveryTarget? = addressRepository.get()
}
