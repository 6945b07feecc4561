/*
 * Dispatches to one of four unrelated callbacks by action code. Each branch casts the captured
 * target and the incoming value to the types it needs, so a mismatched code and argument type
 * throws ClassCastException when invoked. Any code other than 0, 1 or 2 falls through to the
 * search branch.
 */
package app.recipe.ui

import com.eldevex.albertheijn.R

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.marketing.MarketingCarouselViewHolder
import app.payment.PaymentInProgressDialogFragment
import app.productsearch3.ProductSearchViewModel
import app.search.SearchOrigin
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity

/**
 * The same tag is used to look up an existing payment dialog and to show a new one. A call made
 * while a dialog with this tag is attached therefore adds no second dialog.
 */
private const val PAYMENT_IN_PROGRESS_DIALOG_DIALOG_FRAGMENT = "PaymentInProgressDialogFragment"

/** Several single-argument callbacks sharing one class; [action] selects which one runs on [target]. */
class MultiActionLambda(
    val target: Any?,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            // Code 0: target must be a String, and it becomes the content description of the
            // semantics receiver passed as value.
            0 -> {
                (value as SemanticsPropertyReceiver).contentDescription = target as String
            }

            // Code 1 ignores value; target must be the checkout activity, which supplies both the
            // message string and the fragment manager.
            1 -> {
                val activity = target as BelbetorCheckoutActivity
                val message = activity.getString(R.string.belbetor_checkout_payment_in_progress)
                val supportFragmentManager = activity.supportFragmentManager
                if (supportFragmentManager.findFragmentByTag(PAYMENT_IN_PROGRESS_DIALOG_DIALOG_FRAGMENT) == null) {
                    val dialog = PaymentInProgressDialogFragment()
                    // The dialog is non-cancelable, so back presses and outside taps do not
                    // dismiss it. The message reaches the fragment through its arguments under the
                    // key "message".
                    dialog.isCancelable = false
                    val bundle = Bundle()
                    bundle.putString("message", message)
                    dialog.arguments = bundle
                    dialog.show(supportFragmentManager, PAYMENT_IN_PROGRESS_DIALOG_DIALOG_FRAGMENT)
                }
            }

            // Code 2: value must be an Int colour, which is wrapped in a ColorDrawable and set as
            // the holder's background view drawable.
            2 -> {
                val color = value as Int
                val holder = target as MarketingCarouselViewHolder
                holder.binding.backgroundView.background = ColorDrawable(color)
            }

            else -> {
                // Any other code: value must be a String, which is run as a search on the view
                // model with false and SearchOrigin.Search.
                val searchString = value as String
                (target as ProductSearchViewModel).search(searchString, false, SearchOrigin.Search)
            }
        }
    }
}
