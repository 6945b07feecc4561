/*
 * Inflates a payment method item into this layout and, on each bindPaymentMethod call, fills the
 * title, optional subtitle, accessibility description and card image from the given PaymentMethod.
 */
package nl.ah.appie.composed.debitcardtokenization.ui.paymentmethod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldevex.albertheijn.R
import fw.PaymentMethodItemBinding
import jw.PaymentMethod

/**
 * A view representing a payment method.
 */
internal class PaymentMethodView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * The parent overload of inflate attaches the item views to this layout.
     */
    private val binding = PaymentMethodItemBinding.inflate(LayoutInflater.from(context), this)

    fun bindPaymentMethod(paymentMethod: PaymentMethod) {
        binding.paymentMethodTitle.text = paymentMethod.title().resolve(resources)

        binding.paymentMethodSubtitle.text = paymentMethod.subtitle()?.resolve(resources)
        // GONE rather than INVISIBLE, so a missing subtitle takes no space.
        binding.paymentMethodSubtitle.visibility =
            if (paymentMethod.subtitle() != null) View.VISIBLE else View.GONE

        binding.root.contentDescription = paymentMethod.contentDescription().resolve(resources)

        // A connected card that has an image gets no call here and keeps its current image, while
        // PayByCard always shows the hand icon.
        when (paymentMethod) {
            is PaymentMethod.ConnectedCard -> if (paymentMethod.cardImage == null) {
                binding.cardImage.setImageResource(R.drawable.connected_card_placeholder)
            }
            is PaymentMethod.PayByCard -> {
                binding.cardImage.setImageResource(R.drawable.ic_pay_by_card_hand)
            }
        }
    }
}
