/*
 * Maps each BalanceChangeErrorReason to the title and message strings shown for it. Self-share,
 * link-not-found and link-expired get their own texts. Every other reason, GENERAL included, falls
 * back to the regift modal title and text. The transfer continuation uses both functions for its
 * error dialog, and toUiState uses them for the error screen.
 */
package app.gifting.optin

import com.eldevex.albertheijn.R

import app.loyalty.BalanceChangeErrorReason
import app.label.text.ResourceString

fun BalanceChangeErrorReason.errorMessage(): ResourceString {
    return when (this) {
        BalanceChangeErrorReason.CANNOT_SELF_SHARE -> ResourceString(R.string.gartatec_self_share_error_message, null)
        BalanceChangeErrorReason.LINK_NOT_FOUND -> ResourceString(R.string.gartatec_link_not_found_error_message, null)
        BalanceChangeErrorReason.LINK_EXPIRED -> ResourceString(R.string.gartatec_link_expired_error_message, null)
        else -> ResourceString(R.string.gartatec_regift_modal_text, null)
    }
}

fun BalanceChangeErrorReason.errorTitle(): ResourceString {
    return when (this) {
        BalanceChangeErrorReason.CANNOT_SELF_SHARE -> ResourceString(R.string.gartatec_self_share_error_title, null)
        BalanceChangeErrorReason.LINK_NOT_FOUND -> ResourceString(R.string.gartatec_link_not_found_error_title, null)
        BalanceChangeErrorReason.LINK_EXPIRED -> ResourceString(R.string.gartatec_link_expired_error_title, null)
        else -> ResourceString(R.string.gartatec_regift_modal_title, null)
    }
}
