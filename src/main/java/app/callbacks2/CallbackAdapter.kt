/*
 * Adapts one callback that takes Any? to four actions chosen by kind. It can pass a converted
 * value to an Int callback, pass a recipe item to a view holder's optional selection listener,
 * show an informational alert dialog in a checkout activity, or call a no-argument callback. The
 * casts fail when kind, target and p1 don't match.
 */
package app.callbacks2

import G1.q_2
import android.content.res.Resources
import android.os.Bundle
import app.hilt.injection.AlertDialogFragment
import app.hilt.injection.LogLevel
import app.hilt.injection.NoticeDialogFragment
import app.productdetails.adapter.LaneViewHolder
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import app.recipe2.RecipeModelViewData

internal class CallbackAdapter(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val s = p1 as q_2; @Suppress("UNCHECKED_CAST") (target as (Int) -> Unit).invoke(s.a.toInt()) }
            // onItemSelected is nullable; when it is null, the selection is dropped.
            1 -> { val recipeModelViewData = p1 as RecipeModelViewData; (target as LaneViewHolder).onItemSelected?.invoke(recipeModelViewData) }
            2 -> {
                p1 as Unit
                val activity = target as BelbetorCheckoutActivity
                val bundle: Bundle =
                    NoticeDialogFragment.createArguments(
                        LogLevel.INFO,
                        2131954489,
                        2131954488,
                        cancelable = true,
                        positiveButtonText = 2131952728,
                    )
                val dialog = AlertDialogFragment()
                // The flag is read back from the prepared arguments, and getBoolean returns false
                // if that key is absent.
                dialog.isCancelable = bundle.getBoolean("arg_cancelable")
                dialog.arguments = bundle
                activity.showDialog(dialog)
            }
            else -> { val b = p1 as Resources; @Suppress("UNCHECKED_CAST") (target as () -> Unit).invoke() }
        }
    }
}
