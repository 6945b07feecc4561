/*
 * Bound reference that calls clearSelectedLines on its ListViewModel receiver each time it is
 * invoked. A receiver of another type throws ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.mylist.view

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

class ListViewModelToggleAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        (this.receiver as ListViewModel).clearSelectedLines()
    }
}
