/*
 * Delivers a ViewFinder to the nodes registered for it: raise finds that key's node list in
 * handlers, visits each HandlerNode on it, and rethrows a caught exception only after the walk
 * ends.
 */
package app.events5

import app.camera.quirks.ViewFinder
import app.coroutine.ProductDetailsSection
import errors.internalHandleException
import io.ktor.util.internal.LockFreeLinkedListNode
import io.ktor.util.internal.b_2
import io.ktor.util.internal.c_2
import util.SelfscanListPresenter

class EventBus {
    class HandlerNode : LockFreeLinkedListNode(),
        ProductDetailsSection

    /**
     * A missing key gives a null list, so raise returns without throwing.
     */
    val handlers =
        SelfscanListPresenter<ViewFinder, b_2>()

    fun raise(definition: ViewFinder) {
        val subscription: b_2? = handlers.get(definition)
        var caughtException: Throwable? = null

        if (subscription != null) {
            var i = subscription.a() as LockFreeLinkedListNode

            // The walk ends on reaching subscription itself, which marks both the start and the
            // end of the list.
            while (i != subscription) {
                if (i is HandlerNode) {
                    try {
                        // a registration carries no handler, so this cast always fails
                        val handler: Any? = null
                        @Suppress("UNCHECKED_CAST")
                        (handler as (ViewFinder) -> Unit).invoke(definition)
                    } catch (e: Throwable) {
                        // The first throwable is kept to be rethrown at the end; each later one is
                        // passed to internalHandleException on that first one.
                        caughtException?.internalHandleException(e) ?: run {
                            caughtException = e
                        }
                    }
                }
                i = c_2.a(i.a())
            }
        }

        if (caughtException != null) {
            throw caughtException
        }
    }
}
