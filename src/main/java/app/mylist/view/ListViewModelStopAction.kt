package app.mylist.view

import app.lifecycle.observer.postTrigger
import app.reflection.BoundFunctionReference
import kotlin.jvm.functions.Function0

/**
 * Function reference bound to a ListViewModel; always posts sortEvents, whatever the mode.
 */
class ListViewModelStopAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : BoundFunctionReference(arity, flags, owner, receiver, name, signature), Function0<Unit> {

    override fun invoke() {
        val p = (this.receiver as ListViewModel).sortEvents
        postTrigger(p)
    }
}
