/*
 * Function reference that writes an Int count to the Scanned tab's count view on its bound
 * BelbetorActivity receiver.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.belbetor.callbacks

import app.tabs4.CountTabItemView
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.ah.appie.app.belbetor.BelbetorActivity
import nl.ah.appie.app.belbetor.BelbetorTab

class TabCountUpdater(
    arity: Int,
    flags: Int,
    receiverClass: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, receiverClass, name, signature, flags), (Int) -> Unit {

    /**
     * The receiver must be a BelbetorActivity whose tab at Scanned.position exists with a
     * CountTabItemView as custom view, or the cast or !! throws.
     */
    override fun invoke(count: Int) {
        @Suppress("DEPRECATION")
        val tab = ((receiver as BelbetorActivity).binding.tabs.getTabAt(BelbetorTab.Scanned.position)!!.customView as CountTabItemView)
        tab.setCount(count)
    }
}
