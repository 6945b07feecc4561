/*
 * Loops a Lottie composition from a random starting progress, suspending until the animation ends
 * or its coroutine is cancelled.
 */
package app.promo

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlin.random.Random

suspend fun SparkleAnimationCoroutine(
    sparkleState: LottieAnimatable,
    valueFlow: LottieCompositionResult,
) {
    val nextValue = valueFlow.value
    // Random offset in [0, 1).
    val startProgress: Float = Random.nextFloat()
    sparkleState.animate(nextValue, iterations = Int.MAX_VALUE, initialProgress = startProgress)
}
