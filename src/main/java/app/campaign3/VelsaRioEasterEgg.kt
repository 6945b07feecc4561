/*
 * Plays a one-off overlay animation and reports when it ends. The animation is either a Lottie
 * composition loaded from a URL or an animated GIF decoded through Coil. EasterEgg picks the
 * branch from the view-data subtype. Each branch draws only while isVisible is true and calls
 * onAnimationFinished when playback completes. Both GIF requests use one shared builder, so the
 * decoder choice depends on the API level in the same way for each.
 */
package app.campaign3

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import velsario.campaign.CampaignViewData.EasterEggViewData
import android.content.Context

@Composable
private fun UrlEasterEgg(
    vectorAnimation: EasterEggViewData.VectorAnimation,
    isVisible: Boolean,
    onAnimationFinished: () -> Unit,
) {

    val urlSpec =
        LottieCompositionSpec.Url(vectorAnimation.url)
    val composition by rememberLottieComposition(urlSpec)
    // Progress advances only while isVisible is true. With the default single iteration it stops
    // at 1f once the composition has played through.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = isVisible,
    )


    if (isVisible) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
            contentScale = ContentScale.FillHeight,
        )
    }
    // This check runs during composition, even when nothing is drawn. The callback therefore fires
    // on every recomposition that reads progress as 1f, not just once.
    if (progress == 1f) {
        onAnimationFinished()
    }
}

@Composable
fun EasterEgg(
    easterEgg: EasterEggViewData?,
    isVisible: Boolean,
    onAnimationFinished: () -> Unit,
) {
    when (easterEgg) {
        is EasterEggViewData.VectorAnimation -> UrlEasterEgg(
            vectorAnimation = easterEgg,
            isVisible = isVisible,
            onAnimationFinished = onAnimationFinished,
        )

        is EasterEggViewData.Gif -> GifEasterEgg(
            gif = easterEgg,
            isVisible = isVisible,
            onAnimationFinished = onAnimationFinished,
        )

        // A null easter egg draws nothing and never calls onAnimationFinished.
        null -> Unit
    }
}

@Composable
private fun GifEasterEgg(
    gif: EasterEggViewData.Gif,
    isVisible: Boolean,
    onAnimationFinished: () -> Unit,
) {

    val context = LocalContext.current

    // Preload the gif
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit. It runs once when this composable enters composition,
        // whether or not isVisible is true, and it does not restart if gif.url changes.
        val imageLoader = Coil.imageLoader(context)
        val request = imageRequestBuilder(context, gif.url)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .build()

        // execute suspends until the request completes, and its result is discarded.
        imageLoader.execute(request)

    }

    if (isVisible) {
        // Repeat count 0 makes Coil's animated drawable play once with no repeats, so the end
        // callback is reached after a single pass.
        AsyncImage(
            model = imageRequestBuilder(context, gif.url)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .setParameter("coil#repeat_count", 0)
                .setParameter("coil#animation_end_callback", { onAnimationFinished() })
                .build(),
            contentDescription = null,
        )
    }
}

/**
 * Returns the unbuilt builder so that each caller can add its own cache policy and parameters. API
 * 28 and above decode through the platform ImageDecoder; older devices use GifDecoder.
 */
private fun imageRequestBuilder(
    context: Context,
    url: String,
) = ImageRequest.Builder(context).apply {
    data(url)
    decoderFactory(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoderDecoder.Factory()
        } else {
            GifDecoder.Factory()
        },
    )
}
