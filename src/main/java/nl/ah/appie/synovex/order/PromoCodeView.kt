/*
 * A promo code row made of a title, a hidden submit field and a feedback label. Tapping the title
 * opens the field's keyboard. A submitted code goes out through promoCodeEnterListener, and the
 * caller reports the outcome back through updateState. Success and Failure reset the field to
 * input, then show the label in the confirmation or error colour. Loading only hides and clears
 * the label. code reads the current field text.
 */
package nl.ah.appie.synovex.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.shared.base.delivery.databinding.PromoCodeViewBinding
import app.shared.base.delivery.order.PromoCodeState
import app.shared.base.network.errors.util.isBackendError
import app.shared.base.util.setClickListener
import app.shared.base.util.state.Failure
import app.shared.base.util.state.Loading
import app.shared.base.util.state.Success
import app.shared.base.util.state.ViewState
import com.eldevex.albertheijn.R
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.graphql.GraphQLErrorException
import nl.ah.appie.util.view.HiddenSubmitView

class PromoCodeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

  val binding: PromoCodeViewBinding

  init {
    // Inflating with attachToRoot false and then adding the view keeps the inflated root as the
    // view that the binding binds to.
    val view = LayoutInflater.from(context).inflate(R.layout.promo_code_view, this, false)
    addView(view)

    val binding = PromoCodeViewBinding.bind(view)
    this.binding = binding

    binding.promoCodeTitle.setClickListener { binding.submitView.showKeyboard() }
    binding.submitView.enableShowKeyboard = false
    binding.submitView.state = HiddenSubmitView.SubmitState.Input
    // The listener is read at submit time, so it may be set after construction; while it is null,
    // submissions do nothing.
    binding.submitView.onSubmit = { promoCode ->
      promoCodeEnterListener?.invoke(promoCode)
    }
  }

  /**
   * Receives each submitted code; the caller is expected to answer through updateState.
   */
  var promoCodeEnterListener: ((String) -> Unit)? = null

  fun updateState(state: ViewState<PromoCodeState>) {
    when (state) {
      is Loading -> {
        binding.promocodeLabel.visibility = GONE
        binding.promocodeLabel.text = null
      }
      is Success -> {
        val promoState = state.value
        binding.submitView.state = HiddenSubmitView.SubmitState.Input
        binding.submitView.visibility = View.VISIBLE
        binding.submitView.text = promoState.buttonText
        binding.promocodeLabel.setTextColor(ContextCompat.getColor(context,
          if (promoState.highlighted) R.color.blueberry_confirmation_primary else R.color.blueberry_error_primary))
        binding.promocodeLabel.text = promoState.label
        // A Success with an empty label hides the label, so only non-empty messages take space.
        binding.promocodeLabel.visibility = if (binding.promocodeLabel.text.isNotEmpty()) VISIBLE else GONE
      }
      is Failure -> {
        val throwable = state.throwable
        binding.submitView.state = HiddenSubmitView.SubmitState.Input
        binding.promocodeLabel.visibility = VISIBLE
        binding.promocodeLabel.setTextColor(ContextCompat.getColor(context, R.color.blueberry_error_primary))
        // The message comes from the first GraphQL error's a field if it is non-empty; otherwise a
        // connection error shows the no-connection title, a backend error shows the backend title,
        // and anything else shows the generic connection message.
        binding.promocodeLabel.text = ((throwable as? GraphQLErrorException)?.errors?.firstOrNull()?.a?.takeIf { it.isNotEmpty() }
          ?: if (throwable is ConnectionException) {
            context.getString(R.string.no_connection_title)
          } else if (throwable.isBackendError()) {
            context.getString(R.string.backend_issue_title)
          } else {
            context.getString(R.string.dialog_error_connection_message)
          })
      }
    }
  }

  /**
   * Empty input is reported as null, so callers can treat it as no code.
   */
  val code: String? get() = binding.submitView.text.takeIf { it.isNotEmpty() }

  /**
   * The title must sit in a ConstraintLayout; a bias of 0 puts it at the start and 1 at the end,
   * and reassigning layoutParams triggers a relayout.
   */
  fun setHorizontalBias(bias: Float) {
    binding.promoCodeTitle.layoutParams = (binding.promoCodeTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
      horizontalBias = bias
    }
  }
}
