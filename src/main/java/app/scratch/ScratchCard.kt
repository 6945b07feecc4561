/*
 * Lays out one scratch card around an async-loaded image. Once loading succeeds or fails, the
 * image fades in, grows from 90% to full scale and untilts, and only then do the celebration
 * overlay and scratch area appear on top. isFaded drives a 300 ms darkening and blur of the image
 * and also serves as the celebration's visible flag. The image's measured width, stored through
 * onGloballyPositioned, sets the scratch area's padding and width, so the area tracks the rendered
 * card size.
 */
package app.scratch

import com.eldevex.albertheijn.R

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ColorMatrixColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.design.utils.pxToDp as rememberIntToDp
import app.ui.theme3.LocalShapes
import scratchcard.viewdata.OfferViewData
import kotlin.math.min
import kotlin.random.Random
import androidx.compose.ui.Alignment
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

/**
 * Used both as the card's maximum width in dp and as the divisor that turns the measured width
 * into a scale ratio.
 */
internal val cardRotation = 315f

@Composable
fun scratchCard(
    imageUrl: String?,
    offerViewData: OfferViewData,
    size: Float,
    onScratchingStarted: () -> Unit,
    onScratchingCompleted: (Boolean) -> Unit,
    isScratching: Boolean,
    isFaded: Boolean,
    isRevealed: Boolean
) {
    // Example: size 400 gives 315 and an overlay height of about 474.7, while size 200 gives 200
    // and 301.4.
    val baseCardSize = min(size, cardRotation)
    val overlaySize = baseCardSize * 1.507f

    val cornerOffset = remember { mutableStateOf(IntSize.Zero) }
    // The measured pixel width goes through rememberIntToDp and is divided by 315, so offset is 1
    // when that value is 315; before the first layout the width is 0, so offset is 0.
    val offset = rememberIntToDp(cornerOffset.value.width).value / cardRotation

    val placeholder = painterResource(R.drawable.qsr_off_placeholder)
    val errorDrawable = painterResource(R.drawable.qsr_off_placeholder)
    val contentScale = androidx.compose.ui.layout.ContentScale.Fit

    val imageRequest = rememberAsyncImagePainter(imageUrl, placeholder = placeholder, error = errorDrawable,
        contentScale = contentScale)

    // Loading and empty states keep the target alpha at 0, but an error counts as done, so the
    // placeholder card still animates in.
    val isDone = imageRequest.state is AsyncImagePainter.State.Success || imageRequest.state is AsyncImagePainter.State.Error
    val targetAlpha = if (isDone) 1f else 0f

    val alphaTransition = animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(600),
        label = "card_transition"
    )

    // Keyed on isFaded, so a new random tilt direction is picked each time the fade flag changes.
    val flipAxis = remember(isFaded) { if (Random.nextBoolean()) -1f else 1f }
    // Starts at ±5 degrees while alphaTransition is 0 and settles to 0 as it reaches 1.
    val rotationY = flipAxis * (1f - alphaTransition.value) * 5f

    val fadeAlpha = animateFloatAsState(
        targetValue = if (isFaded) 0.3f else 1f,
        animationSpec = tween(300),
        label = "card_fade_color"
    )

    val blurRadius = animateDpAsState(
        targetValue = if (isFaded) 20.dp else 0.dp,
        animationSpec = tween(300),
        label = "card_fade_blur"
    )

    val cardModifier = Modifier
    // Opacity reaches 1 halfway through the 600 ms tween: a transition of 0.25 gives 0.5, and from
    // 0.5 on it stays 1.
    val alphaFactor = min(1f, alphaTransition.value / 0.5f)
    val scale1 = 0.9f + alphaTransition.value * 0.1f

    val withScaleAlpha = cardModifier.alpha(alphaFactor)
    val withScale = withScaleAlpha.scale(scale1)
    // The tilt on the layer (GraphicsLayerAlpha, the layer block the tree has for it, sets the alpha instead).
    val withRotation = withScale.graphicsLayer { this.rotationY = rotationY }

    val cardAlignment = Alignment.TopCenter

    Box(modifier = withRotation, contentAlignment = cardAlignment) {
        val clipped = cardModifier
            .widthIn(max = baseCardSize.dp)
            .heightIn(max = overlaySize.dp)
            .clip(LocalShapes.current.cardShape)
        val withBlur = clipped.blur(blurRadius.value, BlurredEdgeTreatment.Unbounded)

        // ScratchCallbacks' kind 0 (a merged class of other screens' callbacks), built in place.
        val withPositioned = withBlur.onGloballyPositioned { cornerOffset.value = it.size }

        // Builds a 4×5 colour matrix whose diagonal scales red, green and blue by fadeAlpha and
        // keeps alpha at 1, so a faded card draws its colours at 30% strength.
        val interpolatedMatrix = FloatArray(20).apply {
            val saturationFactor = fadeAlpha.value

            fill(0f)
            this[0] = 1f
            this[12] = 1f
            this[6] = 1f
            this[18] = 1f

            this[0] = saturationFactor
            this[6] = saturationFactor
            this[12] = saturationFactor
            this[18] = 1f
        }

        val colorFilter = ColorMatrixColorFilter(ColorMatrix(interpolatedMatrix))

        Image(
            painter = imageRequest,
            contentDescription = null,
            modifier = withPositioned,
            alignment = cardAlignment,
            contentScale = contentScale,
            colorFilter = colorFilter
        )

        // The overlay and scratch area are composed only after the image finishes, so they never
        // sit over an empty card.
        val showCelebration = isDone
        if (showCelebration) {
            // The celebration gets isFaded as its visible flag, so the rays and confetti show only
            // while the card is faded.
            celebrationAnimation(cardModifier.fillMaxWidth(1f).height(overlaySize.dp), isFaded)

            // Example: a converted width of 157.5 gives offset 0.5, so the scratch area sits 100
            // dp down and is 111 dp wide.
            scratchOfferContent(
                cardModifier
                    .padding(top = (200 * offset).dp)
                    .width((222 * offset).dp)
                    .clip(LocalShapes.current.scratchAreaShape),
                offerViewData,
                isScratching,
                isFaded,
                isRevealed,
                onScratchingStarted,
                onScratchingCompleted
            )
        }
    }
}
