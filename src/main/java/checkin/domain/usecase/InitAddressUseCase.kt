package checkin.domain.usecase

import belvatra.repository.ModelHolder

/**
 * Holds the address repository; declares no operations of its own.
 */
class InitAddressUseCase(
    private val addressRepository: ModelHolder
) {
}
