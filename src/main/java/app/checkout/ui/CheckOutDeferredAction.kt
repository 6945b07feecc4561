/*
 * Packs several unrelated zero-argument callbacks into one Function0 class: an integer kind picks
 * the work, and the single stored target is cast to whatever that branch needs. Depending on kind,
 * it builds the checkout information fragment, calls a boolean callback with false, binds the
 * checkout bottom sheet's views into a CheckoutBinding, runs an optional callback, or restyles a
 * marketing carousel item. Branches that only have side effects return Unit, so every path fits
 * Function0<Any?>. A kind paired with a target of the wrong type fails at that branch's cast.
 */
package app.checkout.ui

import com.eldevex.albertheijn.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.checkout.databinding.CheckoutBinding
import app.checkout4.CheckoutInformationFragment
import an.LordaZaBottomSheet
import app.marketing.MarketingCarouselViewHolder
import checkout2.CheckOutEvent
import nl.ah.appie.util.progressindicator.ProgressIndicatorView
import nl.ah.appie.util.view.ProgressButton

// Deferred action whose behaviour is selected by kind; target holds the captured value
class CheckOutDeferredAction(
    private val target: Any?,
    private val kind: Int,
) : kotlin.Function0<kotlin.Any?> {
    override fun invoke(): kotlin.Any? {
        return when (kind) {
            0 -> {
                val step = target as CheckOutEvent.CheckoutInformation
                // Passing the step's values through the arguments Bundle, not a constructor, lets
                // the framework restore them when it recreates the fragment.
                CheckoutInformationFragment().apply {
                    arguments = bundleOf(
                        "arg_has_complete_content_for_order" to step.hasContentForCompleteOrder,
                        "arg_type" to step.type
                    )
                }
            }
            // Discards the callback's result. The generic cast is unchecked, so at runtime only
            // Function1 itself is verified, not Boolean.
            1 -> {
                (target as Function1<Boolean, *>).invoke(false)
                Unit
            }
            2 -> {
                val view = (target as LordaZaBottomSheet).requireView()
                // id is reassigned before each lookup, so on failure it still holds the first
                // missing view's ID. For example, if the recycler view exists but the confirm
                // button does not, the exception names checkout_completedorder_confirm_button.
                var id = R.id.checkout_bottom_sheet_bonus_cards_container
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = R.id.checkout_completedorder_confirm_button
                    val button = ViewBindings.findChildViewById<ProgressButton>(view, id)
                    if (button != null) {
                        id = R.id.checkout_progress_bar_icon
                        val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (icon != null) {
                            id = R.id.checkout_progress_bar_title
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                id = R.id.checkout_information_progress_bar
                                val progressIndicator = ViewBindings.findChildViewById<ProgressIndicatorView>(view, id)
                                if (progressIndicator != null) {
                                    id = R.id.checkout_bottom_sheet_footer
                                    val footer = ViewBindings.findChildViewById<View>(view, id)
                                    if (footer != null) {
                                        // Reached only when all six children were found. The root
                                        // view must also be a CoordinatorLayout, or this cast
                                        // throws.
                                        return CheckoutBinding(view as CoordinatorLayout, recyclerView, button, icon, title, progressIndicator, footer)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // A null target is allowed here: the safe call skips invocation and Unit is still
            // returned.
            3 -> {
                (target as Function0<*>?)?.invoke()
                Unit
            }
            else -> {
                // Reached for every kind outside 0 to 3, for example 4 or -1.
                val viewHolder = target as MarketingCarouselViewHolder
                viewHolder.binding.root.background = AppCompatResources.getDrawable(viewHolder.context, R.drawable.background_oblavik_carousel)
                Unit
            }
        }
    }
}
