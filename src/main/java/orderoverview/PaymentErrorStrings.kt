package orderoverview

import app.label.text.ResourceString
import com.eldevex.albertheijn.R

/** The text of the string resource that [id] picks from the card payment's error strings. */
internal fun stringResource(id: PaymentErrorStrings.() -> Int): ResourceString = ResourceString(PaymentErrorStrings.id())

/** The string resources of the card payment's error texts (the overview's DCT error state), by their resource names. */
@Suppress("PropertyName")
internal object PaymentErrorStrings {
    val dct_error_title get() = R.string.dct_error_title
    val dct_error_message get() = R.string.dct_error_message
    val payment_error_not_activated_title get() = R.string.payment_error_not_activated_title
    val payment_error_not_activated_message get() = R.string.payment_error_not_activated_message
    val payment_error_restricted_card_title get() = R.string.payment_error_restricted_card_title
    val payment_error_restricted_card_message get() = R.string.payment_error_restricted_card_message
    val payment_error_card_limit_title get() = R.string.payment_error_card_limit_title
    val payment_error_card_limit_message get() = R.string.payment_error_card_limit_message
    val payment_error_low_funds_title get() = R.string.payment_error_low_funds_title
    val payment_error_low_funds_message get() = R.string.payment_error_low_funds_message
    val res_adjust_checkout_error_title get() = R.string.res_adjust_checkout_error_title
    val res_adjust_checkout_error_message get() = R.string.res_adjust_checkout_error_message
}
