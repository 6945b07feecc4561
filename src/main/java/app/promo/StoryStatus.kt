/*
 * Loads a Lottie composition from a raw resource and loops it through SparkleAnimationCoroutine,
 * drawing frames at the animatable's current progress.
 */
package app.promo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun StoryStatus(
    modifier: Modifier,
) {
    val nextValue: LottieCompositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(2131886120))
    val sparkleState: LottieAnimatable = rememberLottieAnimatable()

    // Keyed on the loaded composition, so the effect restarts when the composition goes from null
    // to loaded, cancelling the earlier run.
    LaunchedEffect(nextValue.value) {
        SparkleAnimationCoroutine(sparkleState, valueFlow = nextValue)
    }

    val uiState = sparkleState.composition
    LottieAnimation(
        composition = uiState,
        progress = { sparkleState.progress },
        modifier = modifier,
    )
}
