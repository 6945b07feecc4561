/*
 * Draws a celebration overlay of two Lottie animations that share one alignment and one enlarged
 * content scale. The first is a looping rays layer whose alpha follows visible. The second is a
 * confetti layer that is composed only while revealedState is true. revealedState starts false and
 * only celebrationDelayCoroutine writes it, rerun by the LaunchedEffect on each change of visible.
 * So confetti appears 800 ms after visible turns true and goes away at once when it turns false.
 */
package app.scratch

import com.eldevex.albertheijn.R

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun celebrationAnimation(modifier: Modifier, visible: Boolean) {
    // Horizontal bias 0 centres both animations; vertical bias -0.3 lifts them above the centre.
    val alignment = BiasAlignment(0.0f, -0.3f)

    val raysResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.rays_confetti_light))
    val confettiResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
    val revealedState = remember { mutableStateOf(false) }

    val targetAlpha = if (visible) 1f else 0f
    // SnapSpec(900) holds the old alpha for 900 ms and then jumps straight to the target with no
    // fade, so the rays appear shortly after the confetti is revealed.
    val animatedAlpha = animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = SnapSpec(900),
        label = "Rays snap animation"
    ).value

    // Int.MAX_VALUE iterations with isPlaying fixed at true keeps the rays looping, and only the
    // alpha shows or hides them.
    LottieAnimation(
        composition = raysResult.value,
        modifier = modifier.alpha(animatedAlpha),
        isPlaying = true,
        iterations = Int.MAX_VALUE,
        alignment = alignment,
        contentScale = celebrationScale,
        clipToCompositionBounds = false
    )

    if (revealedState.value) {
        LottieAnimation(
            composition = confettiResult.value,
            modifier = modifier,
            isPlaying = revealedState.value,
            alignment = alignment,
            contentScale = celebrationScale,
            clipToCompositionBounds = false
        )
    }

    // Keyed on visible, so each change cancels any pending delay: a true-then-false flip within
    // 800 ms never shows the confetti.
    LaunchedEffect(visible) {
        celebrationDelayCoroutine(visible, revealedState)
    }
}

/**
 * The animations' scale: the target size plus an extra 30% on each axis (ScratchPlatformAdapter's content scale, a
 * merged class with another screen's cipher provider, built in place; the rays' scale stands under a shrunk name).
 */
private val celebrationScale = object : ContentScale {
    // Example: a 100×200 source drawn into 300×300 gives factors 300/100+0.3 = 3.3 and 300/200+0.3
    // = 1.8.
    override fun computeScaleFactor(srcSize: Size, dstSize: Size) =
        ScaleFactor(dstSize.width / srcSize.width + 0.3f, dstSize.height / srcSize.height + 0.3f)
}
