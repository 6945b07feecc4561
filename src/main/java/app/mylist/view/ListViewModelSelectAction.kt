/*
 * Bound one-argument reference that forwards the chosen sort type to onSortChanged on its
 * ListViewModel receiver. The receiver is cast on every call, so a receiver of another type throws
 * ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.mylist.view

import app.mylist.sort.ListSortStorage
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function1

class ListViewModelSelectAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<ListSortStorage.SortType, Unit> {

    override fun invoke(p1: ListSortStorage.SortType) {
        (this.receiver as ListViewModel).onSortChanged(p1)
    }
}
