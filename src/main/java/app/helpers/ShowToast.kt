package app.helpers

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Written from its caller (the saving goal's celebration, `GoalCelebrationAnimation`), which passes
 * only a context and a duration of 500 ms just before the animation starts: no text to show, so a
 * one-shot vibration of that length at the default amplitude, as `platform.bridge.VibrationHelper`
 * builds its short one. Nothing happens on a device without a vibrator.
 */
fun showToast(context: Context, durationMillis: Long) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (vibrator.hasVibrator()) {
        vibrator.vibrate(VibrationEffect.createOneShot(durationMillis, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
