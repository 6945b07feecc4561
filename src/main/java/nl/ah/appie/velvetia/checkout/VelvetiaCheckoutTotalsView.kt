/*
 * Builds the checkout totals panel. A ConstraintLayout inflates the totals layout into itself and
 * then fills a ZelfscanCheckoutTotalsBinding with the inflated child views. Because each child is
 * looked up as required, construction fails at once if any expected ID is absent from the layout.
 */
package nl.ah.appie.velvetia.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.eldevex.albertheijn.R

import databinding.ZelfscanCheckoutTotalsBinding

import gh0.a_2

class VelvetiaCheckoutTotalsView(context: Context, attributes: AttributeSet?) :
  ConstraintLayout(context, attributes, 0) {
  private val binding: ZelfscanCheckoutTotalsBinding

  init {
    // Passing this as the root attaches the inflated children to this view, so the requiredView
    // lookups below can find them.
    LayoutInflater.from(context).inflate(R.layout.velvetia_checkout_totals, this)
    binding = ZelfscanCheckoutTotalsBinding(
      this,
      requiredView(R.id.discount_separator),
      requiredView(R.id.guideline_left),
      requiredView(R.id.guideline_right),
      requiredView(R.id.number_of_products),
      requiredView(R.id.personal_bonus_title),
      requiredView(R.id.personal_bonus_value),
      requiredView(R.id.products_title),
      requiredView(R.id.separator),
      requiredView(R.id.subtotal_value),
      requiredView(R.id.total_amount_title),
      requiredView(R.id.total_amount_value),
      requiredView(R.id.total_discount_title),
      requiredView(R.id.total_discount_value),
    )
  }

  /**
   * Casts the found view to T; a null result throws a NullPointerException naming the missing ID's
   * resource name, and a view of another type throws a ClassCastException.
   */
  private inline fun <reified T : View> requiredView(@IdRes id: Int): T {
    return a_2.r(this, id) as T?
      ?: throw NullPointerException(
        "Missing required view with ID: ${resources.getResourceName(id)}"
      )
  }
}
