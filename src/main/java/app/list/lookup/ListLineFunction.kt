/*
 * Acts as one of three functions, picked by the constructor's kind: a Product2 check on a list
 * line, semantics setup, or an equality test against InstanceHolder.
 */
package app.list.lookup

import app.checkout7.Product2
import app.pbo.screen.InstanceHolder
import nl.ah.appie.model.list.ListLine
import semantics.SemanticsHelper
import semantics.SemanticsScope

class ListLineFunction(private val kind: Int ) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when(kind) {
            0 -> {
                // Any argument that is not a ListLine throws ClassCastException.
                val shoppable = (p1 as ListLine<*>).shoppable
                return shoppable is Product2
            }
            1 -> {
                SemanticsHelper.configure(p1 as SemanticsScope)
                return Unit
            }
            else -> {
                return p1 == InstanceHolder
            }
        }
    }
}
