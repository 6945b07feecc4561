/*
 * A function object that calls reloadPages on the given ProductBrandViewModel each time it is
 * invoked.
 */
package profile.dialogs

import app.brand.ProductBrandViewModel

class DeferredAction(private val receiver: ProductBrandViewModel) :
    () -> Unit {
    public override fun invoke() {
        receiver.reloadPages();
    }
}
