/*
 * Bound ListViewModel action that posts a trigger on clearEvents when the view model is in order
 * mode. Outside order mode it does nothing.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.mylist.view

import app.lifecycle.observer.postTrigger
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

class ListViewModelPromoAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        // The receiver is cast on each call, so binding another type fails only when invoked.
        val l = this.receiver as ListViewModel
        if (l.isOrderMode()) {
            l.clearEvents.postTrigger()
        }
    }
}
