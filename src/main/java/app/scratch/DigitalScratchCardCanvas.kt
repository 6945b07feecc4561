/*
 * Draws a scratch card: offer content, a brush overlay with the scratched path cut out of it, and
 * a looping finger hint until a touch position exists. Touch events go to ScratchTouchListener,
 * which extends the shared Path and reports each position. ScratchCardCanvas stores that position
 * in lastOffset, which rekeys ObserveScratchedCardPercentageChanges so it re-evaluates whether to
 * check the scratched area. A check draws the path into a bitmap of the card size and passes it to
 * handleCalculatedTransparentAreaCallback with the started and completed callbacks. Drawing, touch
 * handling and the check all use one Path instance, so they see the same strokes.
 */
package app.scratch

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.input.pointer.pointerInteropFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import scratchcard.viewdata.DigitalScratchCardGroupOfferViewData
import scratchcard.viewdata.DigitalScratchCardProductOfferViewData
import scratchcard.viewdata.OfferViewData
import app.ui.wrappers.GroupOfferContent
import app.ui.wrappers.ProductOfferContent
import android.graphics.Bitmap
import android.graphics.Canvas as AndroidCanvas
import kotlin.random.Random

@Composable
@Suppress("LongParameterList")
internal fun ScratchCardCanvas(
    modifier: Modifier,
    size: Size,
    onCanvasSize: (Size) -> Unit,
    overlay: ShaderBrush,
    offerViewData: OfferViewData,
    offset: Offset?,
    onMovedOffset: (Float, Float) -> Unit,
    path: Path,
    radius: Float,
    isVisible: Boolean,
    showFingerAnimation: Boolean,
    isEnabled: Boolean,
    onScratchingStarted: () -> Unit,
    onScratchingCompleted: () -> Unit
) {
    // Last reported touch position, starting at (0, 0); each new value changes the remember key in
    // ObserveScratchedCardPercentageChanges, so the completion condition is rebuilt after every
    // touch.
    val lastOffset = remember { mutableStateOf(0f to 0f) }

    // Offer content is chosen by the concrete view data type and gets the same modifier as the
    // overlay.
    when (offerViewData) {
        is DigitalScratchCardProductOfferViewData -> ProductOfferContent(offerViewData.data, modifier)
        is DigitalScratchCardGroupOfferViewData -> GroupOfferContent(offerViewData.data, modifier)
    }

    ObserveScratchedCardPercentageChanges(
        size = size,
        currentPath = path,
        isEnabled = isEnabled,
        isVisible = isVisible,
        lastOffset = lastOffset.value,
        onScratchingStarted = onScratchingStarted,
        onScratchingCompleted = onScratchingCompleted
    )

    // The move callback is wrapped so the caller still receives each position and lastOffset is
    // updated with it, which triggers a new completion check.
    ScratchOverlayFade(
        isVisible = isVisible,
        modifier = modifier,
        path = path,
        onMovedOffset = { x, y ->
            onMovedOffset(x, y)
            lastOffset.value = x to y
        },
        onCanvasSize = onCanvasSize,
        offset = offset,
        radius = radius,
        overlay = overlay,
        size = size
    )

    // The hint shows only while offset is null, so it disappears once the caller supplies a touch
    // position.
    if (showFingerAnimation && offset == null) {
        FingerAnimation(modifier)
    }
}

@Composable
private fun FingerAnimation(modifier: Modifier) {
    // Raw resource of the finger hint animation
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131886104))
    val animatable = rememberLottieAnimatable()

    // Keyed on the composition, so animation restarts when the composition finishes loading;
    // Random.nextFloat gives a starting progress in [0, 1).
    LaunchedEffect(composition) {
        // Loop endlessly, starting at a random point of the animation
        animatable.animate(
            composition,
            iterations = Int.MAX_VALUE,
            initialProgress = Random.nextFloat()
        )
    }

    // Progress is read through a lambda, so the value is taken when the animation draws rather
    // than being passed in as a fixed number.
    LottieAnimation(
        composition = animatable.composition,
        progress = { animatable.progress },
        modifier = modifier
    )
}

@Composable
internal fun ObserveScratchedCardPercentageChanges(
    size: Size,
    currentPath: Path,
    isEnabled: Boolean,
    isVisible: Boolean,
    lastOffset: Pair<Float, Float>,
    onScratchingStarted: () -> Unit,
    onScratchingCompleted: () -> Unit
) {
    // Saved across configuration changes; holds the time the last check started, which gates the
    // next check by 500 ms.
    val timerState = rememberSaveable { mutableLongStateOf(0L) }
    // Saved flag recording whether onScratchingStarted has been reported, so it is not reported
    // again.
    val callbackCalled = rememberSaveable { mutableStateOf(false) }
    // Keyed on lastOffset so the derived value is rebuilt on each touch: true while the overlay
    // shows, no automatic scratching runs, the last check is over 500 ms old and the card has a
    // size (the tree's IsFreshSizeCheck).
    val scratchingIsCompleted by remember(lastOffset) {
        derivedStateOf {
            !isEnabled && !isVisible && System.currentTimeMillis() > timerState.longValue + 500 &&
                size.width > 0 && size.height > 0
        }
    }

    // Keyed on the boolean, so the effect restarts only when it flips. Example: a check at t=0
    // sets the timer to 0; a touch at t=300 gives false and the restarted effect does nothing; a
    // touch at t=700 gives true and runs the check again.
    LaunchedEffect(scratchingIsCompleted) {
        if (scratchingIsCompleted) {
            val startTime = System.currentTimeMillis()
            timerState.longValue = startTime

            // Width and height are truncated to whole pixels; the derived condition ensures both
            // are above zero before this runs.
            val bitmap = Bitmap.createBitmap(
                size.width.toInt(),
                size.height.toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = AndroidCanvas(bitmap)

            // Only an AndroidPath exposes a framework path that can be drawn onto this canvas; for
            // any other Path the bitmap stays blank.
            val pathInstance = currentPath as? AndroidPath
            pathInstance?.let {
                val paint = Paint().asFrameworkPaint()
                canvas.drawPath(it.internalPath, paint)
            }

            // The flag is read before the call, so partialEnabled reflects the state at the start
            // of this check.
            val isCalled = callbackCalled.value

            handleCalculatedTransparentAreaCallback(
                bitmap = bitmap,
                onPartial = {
                    onScratchingStarted()
                    callbackCalled.value = true
                },
                // Scratching is reported started once: while the callback has not been called.
                partialEnabled = !isCalled,
                onFull = onScratchingCompleted
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
@Suppress("LongParameterList")
private fun ScratchOverlayFade(
    isVisible: Boolean,
    modifier: Modifier,
    path: Path,
    onMovedOffset: (Float, Float) -> Unit,
    onCanvasSize: (Size) -> Unit,
    offset: Offset?,
    radius: Float,
    overlay: ShaderBrush,
    size: Size
) {
    AnimatedVisibility(
        visible = !isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Canvas(
            modifier = modifier.pointerInteropFilter(
                onTouchEvent = ScratchTouchListener(path, onMovedOffset)
            ),
            onDraw = ScratchCanvasDrawer(
                onSizeChanged = onCanvasSize,
                offset = offset,
                path = path,
                radius = radius,
                overlay = overlay,
                size = size,
            )
        )
    }
}
