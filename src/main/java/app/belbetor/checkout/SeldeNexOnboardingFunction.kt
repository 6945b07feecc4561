/*
 * Five callbacks share this dispatcher. Id 0 passes a dialog result to the checkout view model, id
 * 1 applies a taxonomy filter to product search, and id 2 sends a back action from the
 * completed-order screen. Id 3 finishes the onboarding activity, and any other id writes a
 * non-null Boolean into a Compose state.
 */
package app.belbetor.checkout

import androidx.compose.runtime.MutableState
import app.compose.internal.DispatchLambda
import app.order.completed.OrderCompletedFragment
import app.productsearch3.ProductSearchViewModel
import app.teltelio.ui.SearchStateLambda
import checkout2.CheckOutAction
import e.u_2
import nl.ah.appie.profile.seldenex.SeldeNexOnboardingActivity
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import app.coroutine.y0_2
import shop.viewdata.TaxonomyFilterViewData

class SeldeNexOnboardingFunction(
    val target: Any?,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                val pair = p0 as Pair<*, *>
                val requestKey = pair.first as String?
                val title = pair.second as String?
                (target as BelbetorCheckoutActivity).checkoutViewModel.onDialogResult(requestKey, title)
            }

            1 -> {
                val taxonomy = p0 as TaxonomyFilterViewData
                val viewModel = target as ProductSearchViewModel
                // The filter is applied and marked dirty before the completion hook is attached to
                // the running search.
                viewModel.applyFilter(taxonomy.id.toString(), "taxonomy")
                viewModel.markFiltersDirty()
                // If no job is stored under the key, the lookup yields null and this callback is
                // never registered.
                val onComplete = SearchStateLambda(2, viewModel, taxonomy)
                // Runs once the currently active search has finished
                val job = viewModel.jobs["search_job_key"] as y0_2?
                job?.invokeOnCompletion(DispatchLambda(onComplete, 4))
            }

            2 -> {
                p0 as u_2
                val viewModel = (target as OrderCompletedFragment).viewModel
                viewModel.actions.dispatch(CheckOutAction.Back(true))
            }

            3 -> {
                // This is only a type check; the Unit value carries nothing.
                p0 as Unit
                (target as SeldeNexOnboardingActivity).finish()
            }

            else -> {
                (target as MutableState<Any?>).value = p0 as Boolean
            }
        }
    }
}
