/*
 * Suspends while progress animates to 1 with the given spec, but only when revealed. Otherwise it
 * returns at once.
 */
package app.scratch

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

suspend fun ScratchRevealAnimation(revealed: Boolean, progress: Animatable<Float, AnimationVector1D>, animationSpec: AnimationSpec<Float>) {
    if (revealed) progress.animateTo(1f, animationSpec)
}
