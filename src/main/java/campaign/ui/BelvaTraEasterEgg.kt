/*
 * Plays a Lottie animation loaded from a URL once, and only while the card visibility state is
 * Shown. EasterEggContent checks the state and passes its url to EasterEggAnimation. That function
 * loads the composition, plays one iteration from a LaunchedEffect and draws the current frame
 * from the animatable's composition and progress.
 */
package campaign.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import app.scratching.CardVisibility

@Composable
public fun EasterEggContent(state: CardVisibility) {
    if (state is CardVisibility.Shown) {
        EasterEggAnimation(state.url)
    }
}

@Composable
public fun EasterEggAnimation(url: String) {
    val lottieComposition by rememberLottieComposition(LottieCompositionSpec.Url(url))

    val lottieAnimation = rememberLottieAnimatable()
    // The effect is keyed on the composition, so it runs again when the loaded composition
    // replaces the initial one and the single pass plays after loading.
    LaunchedEffect(lottieComposition) {
        lottieAnimation.animate(
            composition = lottieComposition,
            iterations = 1,
        )
    }

    LottieAnimation(
        composition = lottieAnimation.composition,
        progress = { lottieAnimation.progress },
        maintainOriginalImageBounds = true,
        contentScale = ContentScale.FillWidth,
    )
}
