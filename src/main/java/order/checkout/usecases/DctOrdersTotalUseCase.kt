package order.checkout.usecases

import dct.DctOrdersTotalRepository

/**
 * Holds only the repository dependency; it declares no members.
 */
class DctOrdersTotalUseCase(
    private val dctOrdersTotalRepository: DctOrdersTotalRepository
)
