/*
 * Turns a stamp-share balance-change error reason into a string resource with no format arguments.
 * The five link and stamp reasons each get their own message. Any other value, such as GENERAL,
 * gets the unknown-error message.
 */
package app.gartatec

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.loyalty.BalanceChangeErrorReason

/**
 * Callers resolve the result against the fragment's Resources, so analytics receive the localized
 * message for the reason.
 */
internal fun BalanceChangeErrorReason.toErrorDisplay(): ResourceString {
  return when (this) {
    BalanceChangeErrorReason.LINK_EXPIRED -> ResourceString(R.string.stamp_share_link_expired_error_message, null)
    BalanceChangeErrorReason.LINK_CONSUMED -> ResourceString(R.string.stamp_share_link_consumed_error_message, null)
    BalanceChangeErrorReason.LINK_NOT_FOUND -> ResourceString(R.string.stamp_share_link_not_found_error_message, null)
    BalanceChangeErrorReason.CANNOT_SELF_SHARE -> ResourceString(R.string.stamp_share_cannot_self_share_error_message, null)
    BalanceChangeErrorReason.NOT_ENOUGH_STAMPS -> ResourceString(R.string.stamp_share_not_enough_stamps_error_message, null)
    else -> ResourceString(R.string.stamp_share_unknown_error_message, null)
  }
}
