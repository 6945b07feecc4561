/*
 * Bundles state-update callbacks behind one one-argument function, choosing by kind and casting
 * the target and argument per branch. They set a progress button's loading look, re-render an
 * order's Compose screen, send a refresh event, and launch an account result activity. Each branch
 * returns Unit.
 */
package app.callbacks

import account.AccountFragment
import android.content.res.Resources
import content.ContentEvent
import orders.OrderFragment
import orders.OrderScreen
import orderstate.OrderState

/** Applies one of several state updates, selected by [kind], to [target]. */
class StateFunction1(@JvmField val target: Any, @JvmField val kind: Int) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any {
        return when (kind) {
            0 -> {
                val isLoading = argument as Boolean
                (target as ChangeStampsBoosterFragment).binding().progressButton.setLoading(isLoading)
                Unit
            }
            1 -> {
                // A null OrderState throws NullPointerException here, so callers must not pass
                // null.
                val state = (argument as OrderState?)!!
                val fragment = target as OrderFragment
                val composeView = fragment.binding().composeView
                // Replaces the whole Compose content with a new OrderScreen for each state
                // received.
                composeView.setContent { OrderScreen(fragment, state) }
                Unit
            }
            // The Resources argument matters only for its cast; the target receives a UI refresh
            // event.
            2 -> {
                argument as Resources
                (target as Function1<Any, Any?>).invoke(ContentEvent.Ui.Refresh)
                Unit
            }
            else -> {
                argument as Unit?
                val fragment = target as AccountFragment
                val activity = fragment.requireActivity()
                @Suppress("DEPRECATION")
                activity.startActivityForResult(fragment.activityIntentFactory.createResultIntent(), 72)
                Unit
            }
        }
    }
}
