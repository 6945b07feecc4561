/*
 * Bundles several unrelated callbacks into one Function1. The variant picks the branch, and target
 * holds what that branch needs: a layout reference, a basket view model, a grid content lambda, a
 * description string, or a form, issuer picker or slot picker fragment. Each branch casts both p1
 * and target, so a mismatched variant and target throws ClassCastException when called.
 */
package app.checkout

import androidx.compose.ui.semantics.contentDescription
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.core.content.IntentCompat
import app.basket.BasketViewModel
import app.form.FormFragment
import app.payment.issuer.Issuer
import app.payment.issuer.IssuerPickerFragment
import app.payment.tracking.events.IssuerSelectedEvent
import app.product.Product
import app.slots.SlotPickerFragment
import kotlinx.coroutines.flow.update

public class MultiActionFunction2(@JvmField val target: Any?, @JvmField val variant: Int) : Function1<Any?, Unit> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?) {
    when (variant) {
      0 -> {
        val cs = p1 as ConstrainScope
        cs.e(M1.L_2(M1.H_2.a))
        val shadowHeight = t0.o_2.a
        cs.d(M1.L_2(M1.J_2(shadowHeight)))
        val parent = cs.parent
        cs.d.linkTo(parent.b)
        cs.f.linkTo(parent.d)
        // The shadow's anchor is linked to an anchor of the reference passed as target, which
        // ConstraintSetFunction supplies as the title.
        cs.e.linkTo((target as ConstrainedLayoutReference).e)
      }
      1 -> {
        val result = p1 as ActivityResult
        val data = result.data
        // The basket changes only if the result has an intent, the intent carries a
        // selected_product Product, and the view model still has a pending replacement id.
        if (data != null) {
          val newProduct = IntentCompat.getParcelableExtra(data, "selected_product", Product::class.java)
          if (newProduct != null) {
            val viewModel = target as BasketViewModel
            val entryId = viewModel.pendingReplacementId
            if (entryId != null) {
              // The id is cleared before the state update, so a second result for the same pick
              // finds null and changes nothing.
              viewModel.pendingReplacementId = null
              // Puts the picked product on the entry that waited for a replacement.
              viewModel.state.update { state ->
                state.copy(items = state.items.map { item ->
                  val entry = item.entry
                  if (entry.id == entryId) {
                    val currentProduct = entry.product
                    // If the entry had no product or the pick differs, the quantity is taken from
                    // the first option, across all option groups, whose product id matches the
                    // pick. Picking the same product again keeps the entry's quantity.
                    val quantity = if (currentProduct == null || newProduct.id != currentProduct.id) {
                      entry.optionGroups
                          .flatMap { it.options }
                          .firstOrNull { it.product.id == newProduct.id }
                          ?.quantity
                    } else {
                      entry.quantity
                    }
                    // When no option matches, the quantity falls back to 1; for example, a product
                    // found in no option group gets quantity 1.
                    item.copy(product = newProduct, quantity = quantity ?: 1, isPending = false)
                  } else {
                    item
                  }
                })
              }
            }
          }
        }
      }
      2 -> {
        val it = p1 as LazyGridScope
        (target as Function1<LazyGridScope, Unit>).invoke(it)
      }
      3 -> {
        val semantics = p1 as SemanticsPropertyReceiver
        // The target must be a String, which becomes the node's content description.
        semantics.contentDescription = target as String
      }
      4 -> {
        val involvedFields = p1 as List<*>
        val fragment = target as FormFragment
        val handler = fragment.validationErrorHandler
        val context = fragment.requireContext()
        // requireContext throws if the fragment is not attached, so this branch must run while the
        // fragment is attached.
        handler.showErrors(context, involvedFields, fragment.formFields)
      }
      5 -> {
        val issuer = p1 as Issuer
        val viewModel = (target as IssuerPickerFragment).viewModel
        // The issuer is selected first, then an event carrying the analytics values and the issuer
        // name is tracked.
        viewModel.issuerSelection.select(issuer.id)
        val tracker = viewModel.tracker
        val analyticsValues = viewModel.analyticsValues
        val name = issuer.name
        tracker.analytics.track(IssuerSelectedEvent(analyticsValues, name))
      }
      else -> {
        p1 as Long?
        val fragment = target as SlotPickerFragment
        // The fragment reapplies its own current selection, whatever Long value arrives.
        fragment.applySelection(fragment.currentSelection())
      }
    }
  }
}
