package app.mylist.view

import app.reflection.BoundFunctionReference
import kotlin.jvm.functions.Function0

/**
 * Function reference bound to a ListViewModel; invoking it calls shareList.
 */
class ListViewModelRefreshAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : BoundFunctionReference(arity, flags, owner, receiver, name, signature), Function0<Unit> {

    override fun invoke() {
        (this.receiver as ListViewModel).shareList()
    }
}
