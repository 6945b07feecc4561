/*
 * Shows or hides the cancel-order button and its separator in the bottom bar according to each
 * Boolean it receives, and always leaves the bar itself visible. Equality and hashing go through
 * the function delegate, so two observers pointing at the same fragment method compare equal.
 */
package orderdetail

import com.eldevex.albertheijn.R

import android.view.View
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class BottomBarVisibilityObserver(val fragment: OrderDetailFragment) : Observer<Boolean>, FunctionAdapter {
  override fun onChanged(shouldShowCancelOrderButton: Boolean) {
    fragment.binding.orderDetailsBottomSeperator.visibility = if (shouldShowCancelOrderButton) View.VISIBLE else View.GONE
    fragment.binding.orderDetailsBottomBar.apply {
      setSecondaryButtonVisible(shouldShowCancelOrderButton)
      setSecondaryButtonEnabled(shouldShowCancelOrderButton)
      visibility = View.VISIBLE
      setSecondaryButtonText(R.string.myorders_myinvoiceDetail_cancelPurchaseButton_text)
      // 0 is the Android value for no resource, so the button gets no inline icon and no Lottie
      // animation.
      setSecondaryButtonInlineDrawable(0)
      setSecondaryButtonLottieDrawableRes(0)
      setSecondaryButtonOnClickListener { fragment.viewModel.cancelOrder() }
    }
  }

  override fun getFunctionDelegate(): Function<*> = fragment::showCancelOrderButton

  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*> || other !is FunctionAdapter) {
      return false
    }
    return functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
