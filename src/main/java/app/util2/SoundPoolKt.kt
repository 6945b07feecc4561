/*
 * Loads a sound resource at priority 1; a resId of 0 skips loading and returns 0.
 */
package app.util2

import app.feedback.B2BCardsViewModel
import android.content.Context
import android.media.SoundPool

fun SoundPool.loadSound(context: Context, sound: B2BCardsViewModel): Int =
    if (sound.resId != 0) load(context, sound.resId, 1) else 0
