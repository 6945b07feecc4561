/*
 * Holds a checkout flags use case and an item cache, and declares no members of its own.
 */
package order.checkout.usecases

import app.catalog3.ItemCache

internal class NplTokenUseCase(
    private val isNplEnabledUseCase: CheckoutFlagsUseCase,
    private val orderNplTokenRepository: ItemCache,
) {
}
