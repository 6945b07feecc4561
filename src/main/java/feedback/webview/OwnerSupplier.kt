/*
 * Returns the supplier's fragment as its ViewModelStoreOwner, asking the supplier on every call.
 */
package feedback.webview

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplier(private val fragmentSupplier: FragmentSupplier) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentSupplier.invoke()
}
