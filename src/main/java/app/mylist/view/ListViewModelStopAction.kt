/*
 * Bound action that posts a trigger on the ListViewModel's sortEvents on every invoke, with no
 * mode check. The constructor arguments go straight to FunctionReferenceImpl.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.mylist.view

import app.lifecycle.observer.postTrigger
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

class ListViewModelStopAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        val p = (this.receiver as ListViewModel).sortEvents
        p.postTrigger()
    }
}
