/*
 * Holds a DctOrdersTotal repository as a private field and declares no methods.
 */
package order.checkout.usecases

import dct.SharedPreferencesDctOrdersTotalRepository

class DctOrdersTotalUseCase(
    private val dctOrdersTotalRepository: SharedPreferencesDctOrdersTotalRepository
)
