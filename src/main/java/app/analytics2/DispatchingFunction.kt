/*
 * Adapts one single-argument function object to several callbacks, with kind choosing the branch
 * and target supplying the captured object. Each branch casts both p1 and target to the types it
 * expects, so a mismatched pairing throws ClassCastException. Kind 0 yields a Boolean; every other
 * branch returns Unit.
 */
package app.analytics2

import com.eldevex.albertheijn.R

import analytics4.AnalyticsEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import evteTro.presenter.ProgressIndicatorState
import constraints.AnchorConstraints
import constraints.AnchorLayout
import constraints.CompanyData
import constraints.ConstrainedAnchor
import constraints.ConstraintScope
import constraints.ApiModule
import constraints.Dct
import app.util.flow.trigger
import theme.Spacing
import orderdetail.DetailAction
import orderdetail.OrderDetailViewModel
import nl.ah.appie.app.splash.DeepLinkDialogFragment

// Serves several unrelated callbacks; `kind` selects which one runs against `target`.
class DispatchingFunction(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val event = p1 as AnalyticsEvent
            val list = target as List<*>
            // The list is searched for the event's id, not for the event itself, so the result is
            // true when that id is present.
            list.contains(event.id)
        }
        1 -> {
            p1 as View
            val fragment = target as DeepLinkDialogFragment
            // The dialog is dismissed before the listener runs; if no listener is set, the
            // callback is skipped.
            fragment.dismiss()
            fragment.listener?.onOpenInBrowser()
            Unit
        }
        2 -> {
            val scope = p1 as ConstraintScope
            scope.setParent(ConstrainedAnchor(CompanyData.parent))
            scope.setMargin(ConstrainedAnchor(ApiModule(Spacing.margin)))
            val items = scope.items
            // Top and bottom are tied to the scope's items, while start is tied to target's start
            // below.
            AnchorLayout.AnchorLayoutBinder.bind(scope.top, items.top)
            AnchorLayout.AnchorLayoutBinder.bind(scope.bottom, items.bottom)
            val dct = target as Dct
            AnchorConstraints.AnchorBinder.bind(scope.start, dct.start)
            Unit
        }
        3 -> {
            val fragmentManager = p1 as FragmentManager
            val tx = fragmentManager.beginTransaction()
            // Pop uses the reverse pair, so going back slides left-to-right.
            tx.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            tx.replace(R.id.frameLayout, target as Fragment, null)
            // Adding the transaction to the back stack lets back navigation restore the previous
            // fragment.
            tx.addToBackStack("bonus_from_list_stack")
            tx.commit()
            Unit
        }
        else -> {
            val state = p1 as ProgressIndicatorState
            // An EMPTY state sends a ProductSearch action; any other state triggers a reload of
            // the order detail.
            if (state == ProgressIndicatorState.EMPTY) {
                val vm = target as OrderDetailViewModel
                vm.actions.send(DetailAction.ProductSearch)
            } else {
                val vm = target as OrderDetailViewModel
                trigger(vm.reloadTrigger)
            }
            Unit
        }
    }
}
