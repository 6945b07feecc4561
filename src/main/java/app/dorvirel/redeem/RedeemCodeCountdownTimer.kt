/*
 * Counts down to a redeem code's expiry, writing the remaining time into the dialog's seconds view
 * on each tick and asking the dialog's view model for a new code when it ends.
 */
package app.dorvirel.redeem

import android.os.CountDownTimer
import android.text.format.DateUtils
import java.util.concurrent.TimeUnit

internal class RedeemCodeCountdownTimer(
    millisInFuture: Long,
    private val fragment: LegacyDorviRelRedeemBottomSheetDialog,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        fragment.viewModel.performSecretRefresh()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Truncates, so 59,999 ms becomes 59 seconds, which is shown as 00:59.
        val secondsRemaining: Long = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        fragment.binding.redeemCodeSecondsRemaining.apply {
            text = DateUtils.formatElapsedTime(secondsRemaining)
            contentDescription = resources.getQuantityString(
                com.eldevex.albertheijn.R.plurals.purchases_stamps_redeem_secret_seconds_remaining_plural,
                secondsRemaining.toInt(),
                secondsRemaining.toInt(),
            )
        }
    }
}
