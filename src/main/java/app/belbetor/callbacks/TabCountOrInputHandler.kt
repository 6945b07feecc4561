@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.belbetor.callbacks

import app.hilt.fragment3.CookbookViewModel
import app.tabs4.CountTabItemView
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.ah.appie.app.belbetor.BelbetorActivity
import nl.ah.appie.app.belbetor.BelbetorTab

// [kind] selects which of the two referenced functions is invoked.
class TabCountOrInputHandler(
    arity: Int,
    receiver: Any?,
    receiverClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, receiverClass, name, signature, flags), (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        val r = receiver
        // Kind 0 expects a Number and a BelbetorActivity receiver; any other kind expects a String
        // and a CookbookViewModel receiver.
        return when (kind) {
            0 -> {
                // Any Number is accepted; toInt truncates fractions, so 3.7 becomes 3.
                val count = (value as Number).toInt()
                @Suppress("DEPRECATION")
                val tab = ((r as BelbetorActivity).binding.tabs.getTabAt(BelbetorTab.MyList.position)!!.customView as CountTabItemView)
                tab.setCount(count)
                Unit
            }
            else -> {
                val text = value as String
                (r as CookbookViewModel).applySortToList(text)
                Unit
            }
        }
    }
}
