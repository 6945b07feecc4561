/*
 * Exposes the injected DefaultCheckOutRepository to callers as a CartRepository property.
 */
package order.checkout.usecases

import app.products.data.CartRepository
import checkout.DefaultCheckOutRepository

public class CheckOutUseCase(
    checkOutRepository: DefaultCheckOutRepository,
) {
    public val checkOutRepository: CartRepository = checkOutRepository
}
