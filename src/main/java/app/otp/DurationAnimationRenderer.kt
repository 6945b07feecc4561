/*
 * Runs one countdown toward the password's validUntil instant and reports whole seconds left
 * through onTick, calling onTOTPExpired when it ends. The timer is kept in remembered state and
 * rebuilt only when the padded code changes, and it is cancelled when the composable leaves the
 * composition.
 */
package app.otp

import android.os.CountDownTimer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import dates.toEpochMillis
import app.otp2.PasswordData
import java.util.concurrent.TimeUnit

@Composable
fun startTotpCountdown(
    passwordData: PasswordData,
    nowMillis: Long,
    onTOTPExpired: () -> Unit,
    onTick: (Long) -> Unit
) {
    // Milliseconds left. It is recomputed on every recomposition but only read when a new timer
    // starts; validUntil 30 000 ms after now gives a 30 s countdown.
    val start = passwordData.validUntil.toEpochMillis() - nowMillis
    val lastCode = remember { mutableStateOf("") }
    val timer = remember { mutableStateOf<CountDownTimer?>(null) }
    val cur = passwordData.paddedCode

    // The first composition has no timer. After that, a new code cancels the old timer before a
    // fresh one starts, so two timers never tick together.
    if (timer.value == null || lastCode.value != cur) {
        timer.value?.cancel()

        val interval = TimeUnit.SECONDS.toMillis(1)
        val t = TotpCountdownTimer(start, onTOTPExpired, onTick, interval)
        t.start()
        timer.value = t
        lastCode.value = cur
    }

    DisposableEffect(Unit) {
        onDispose {
            timer.value?.cancel()
            timer.value = null
        }
    }
}
