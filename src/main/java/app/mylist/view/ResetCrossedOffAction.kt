/*
 * Bound ListViewModel action that tracks two analytics events, then un-crosses every crossed-off
 * line in the order mode helper's list. The events are tracked even when there is no list, and in
 * that case nothing else happens.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.mylist.view

import app.analytics.events3.MyListActionHandler
import app.analytics.events3.UncrossAllProductsEvent
import my.ActionType
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.functions.Function0
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ListLine

class ResetCrossedOffAction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        val l = this.receiver as ListViewModel
        val manager = l.listAnalyticsManager
        val eventTracker = manager.eventTracker
        eventTracker.track(UncrossAllProductsEvent)
        eventTracker.track(MyListActionHandler.createMyListEvent(manager, ActionType.MY_LIST_RESET_ALL_CROSSED_OFF))
        val myList: MyList? = l.orderModeHelper.myList
        myList?.let { list ->
            val lines = list.lines
            // Struck lines are gathered into a separate list first and changed afterwards, so
            // setCrossedOff never runs while lines is being iterated.
            val result = kotlin.collections.ArrayList<ListLine<*>>()
            for (item in lines) {
                val t = item as ListLine<*>
                // Only lines with isStricken set are collected. An empty list, or one with no
                // struck lines, leaves the second loop with nothing to do.
                if (t.isStricken) {
                    result.add(t)
                }
            }

            // Each collected line is set back to not crossed off through the same list it came
            // from.
            for (line in result) {
                list.setCrossedOff(line, false)
            }
        }
    }
}
