/*
 * A no-argument callable whose receiver must be a ProductSearchViewModel. Invoking it casts the
 * receiver and calls reloadFromStart, and the cast throws for any other receiver.
 */
package app.discount.callbacks

import callable.ActivityFunction
import app.productsearch3.ProductSearchViewModel

class ScreenOpenAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String,
) : ActivityFunction(
    arity, flags, owner, receiver, name, signature,
), () -> Unit {
    override operator fun invoke() {
        (receiver as ProductSearchViewModel).reloadFromStart()
    }
}
