/*
 * Bound ListViewModel action that sets the edit-timeslot navigation event. In order mode it also
 * tracks the change-order-moment click. A receiver of any other type makes invoke throw
 * ClassCastException.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.mylist.view

import app.analytics.events3.ClickChangeOrderMomentEvent
import app.navigation4.NavigationAction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0

class ListViewModelDismissAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        val l = this.receiver as ListViewModel
        // Navigation is set before the mode check, so it happens in every mode.
        l.navigationEvent.value = NavigationAction.EditTimeslot
        if (l.isOrderMode()) {
            val manager = l.listAnalyticsManager
            manager.eventTracker.track(ClickChangeOrderMomentEvent)
        }
    }
}
