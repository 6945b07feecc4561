/*
 * Runs one of three actions chosen by caseId, casting captured and value to the types that branch
 * expects, so a caseId paired with the wrong arguments fails with a ClassCastException. Every
 * branch returns Unit.
 */
package app.checkout

import M1.K_2
import M1.L_2
import M1.O_2
import M1.d_2
import M1.h0_2
import M1.h_2
import M1.i_2
import M1.l_2
import M1.m_2
import app.ui.theme3.Dimens
import app.tabbar.TabEntry
import app.tabs3.TabItemData
import nl.ah.appie.belbetor.completed.BelbetorCompletedActivity

/** Function object that runs one of several small actions on [captured], chosen by [caseId]. */
class ConstraintTabActionFunction(val captured: Any?, val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any = when (caseId) {
        0 -> {
            (value as l_2).e(L_2(K_2.a))
            value.d(L_2(K_2.a))
            val constrainedItems = captured as m_2
            h0_2.a_2.a(
                value.d, constrainedItems.b, Dimens.spacing, 4
            )
            O_2.a_2.a(
                value.e, constrainedItems.c, 0.0f, 6
            )
            O_2.a_2.a(
                value.g, constrainedItems.e, 0.0f, 6
            )
            // Two d_2 entries, built from h_2 and i_2 with 0.8f, are appended to value.b in this
            // order.
            val state1 = h_2(0.8f)
            val widgetList = value.b
            widgetList.add(d_2(state1, value))
            val state2 = i_2(0.8f)
            widgetList.add(d_2(state2, value))
            Unit
        }
        1 -> {
            val tabItem = value as TabItemData
            val callback = captured as Function1<TabEntry, Any?>
            // The cast needs the TabItemData instance to also be a TabEntry.
            callback.invoke(tabItem as TabEntry)
            Unit
        }
        else -> {
            // Any caseId other than 0 or 1 lands here, negatives included; value must be Unit.
            val ignored = value as Unit
            val belbetorCompleted = captured as BelbetorCompletedActivity
            val link = belbetorCompleted.activityIntentFactory.createLinkIntent(null)
            belbetorCompleted.startActivity(link)
            Unit
        }
    }
}
