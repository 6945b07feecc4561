/*
 * Adapts one single-argument callback to four kinds of target: kind picks how the argument is cast
 * and which target method receives it. Kinds other than 0, 1 and 2 are treated as an activity
 * result for a recipe view model.
 */
package app.screens

import app.cooking.base.RecipeDetailViewModel
import app.listing.ListItem
import app.mylist.view.CustomerServiceFragment
import app.product.details.ProductDetailsAction
import app.product.details.ProductDetailsNavigation
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

// Forwards the received value to the target, chosen by kind.
class CallbackHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // Every action is cast, but only back navigation acts; other actions are ignored.
                val navigation = p0 as ProductDetailsAction
                if (navigation is ProductDetailsNavigation.NavigateBack) {
                    (target as ComposeScreenFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            1 -> (target as BelbetorCheckoutActivity).getCheckoutViewModel().showAlertFromMessage(p0 as String)
            2 -> (target as CustomerServiceFragment).showCustomerService(p0 as ListItem)
            else -> {
                // Any unlisted kind lands here, so a mismatched argument or target throws a
                // ClassCastException on these casts.
                val result = p0 as androidx.activity.result.ActivityResult
                val viewModel = target as RecipeDetailViewModel
                // -1 is the OK result code.
                if (result.a == -1) {
                    viewModel.onResultOk()
                }
            }
        }
    }
}
