/*
 * CountDownTimer that passes each tick on as whole seconds, truncated so 2 999 ms reports 2. It
 * cancels itself before calling the finish callback.
 */
package app.otp

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class TotpCountdownTimer(
    millisInFuture: Long,
    val onFinishCallback: () -> Unit,
    val onTickCallback: (Long) -> Unit,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        cancel()
        onFinishCallback()
    }

    override fun onTick(millisUntilFinished: Long) {
        onTickCallback(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
    }
}
