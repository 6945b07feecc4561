package app.scratch

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalTypography
import com.eldevex.albertheijn.R
import scratchcard.viewdata.OfferViewData

// The digital scratch card's pieces that ScratchScreenKt and scratchCard call and no file declares under these names.
// NextScratchCardSection, AutoScratchSection and scratchOfferContent are the tree's ActionButtonKt, TextLinkKt and
// ScratchOfferKt, which stand only as decompiled composer bodies (explicit Composer calls, which Kotlin source cannot
// make): written here as the Compose source those bodies compile from, on the built helpers they call.

/** The card's size cap (the same 315 dp as scratchCard's), from which the screens place the label under the card. */
internal val DEFAULT_MAX_HEIGHT: Float = cardRotation

/**
 * The scratch card of one offer: [showIntroductionAnimation] lets the card show the finger hint, the celebration
 * moment fades the card and plays the celebration, and the automatic scratching scratches it open by itself.
 */
@Composable
fun DigitalScratchCard(
    cardImageUrl: String?,
    offerViewData: OfferViewData,
    preferredCardHeight: Float,
    onScratchingStarted: () -> Unit,
    onScratchingCompleted: (Boolean) -> Unit,
    showIntroductionAnimation: Boolean,
    showCelebrationMoment: Boolean,
    showAutomaticScratchingAnimation: Boolean,
) {
    scratchCard(
        imageUrl = cardImageUrl,
        offerViewData = offerViewData,
        size = preferredCardHeight,
        onScratchingStarted = onScratchingStarted,
        onScratchingCompleted = onScratchingCompleted,
        isScratching = showIntroductionAnimation,
        isFaded = showCelebrationMoment,
        isRevealed = showAutomaticScratchingAnimation,
    )
}

/** After the win: the next card's button, or, with no card left, the button that only closes (ActionButtonKt). */
@Composable
fun NextScratchCardSection(remainingCardsCount: Int, onNextCardClick: () -> Unit) {
    // With no offers the button only dismisses, so it reads the generic OK label.
    val label = stringResource(if (remainingCardsCount > 0) R.string.scratch_card_button_redeem else R.string.generic_ok)
    TypedButton(
        variant = ButtonVariant.TERTIARY,
        onClick = onNextCardClick,
        modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.vertical_size_8)).height(52.dp),
        shape = LocalShapes.current.small,
    ) {
        Text(text = label, style = LocalTypography.current.button)
    }
}

/** Before the win: the link that scratches the card automatically; it shrinks while pressed (TextLinkKt). */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AutoScratchSection(onAutoScratchClick: () -> Unit) {
    val pressed = remember { mutableStateOf(false) }
    val scale by animateFloatAsState(if (pressed.value) 0.9f else 1.0f, label = "auto_scratch_press")
    Text(
        text = stringResource(R.string.cliq_linkify_terms_privacy),
        modifier = Modifier.scale(scale).pointerInteropFilter(onTouchEvent = remember(onAutoScratchClick) {
            PressTouchListener(onAutoScratchClick, pressed)
        }),
        color = LocalColors.current.link,
        style = LocalTypography.current.body,
        textAlign = TextAlign.Center,
    )
}

/**
 * The offer under its scratch layer (ScratchOfferKt): the scratched path (new for each offer), the last touch point,
 * the layer's measured size and its grey gradient; the stroke is 20 px on a 220 px card, scaled to the measured one.
 * The automatic scratching runs the stroke through eight points of that 220 x 220 layout and then reports the card
 * scratched (with [autoReveal] as its argument).
 */
@Composable
internal fun scratchOfferContent(
    modifier: Modifier,
    offerViewData: OfferViewData,
    isEnabled: Boolean,
    isSelected: Boolean,
    autoReveal: Boolean,
    onScratchingStarted: () -> Unit,
    onScratchingCompleted: (Boolean) -> Unit,
) {
    val pathState = remember(offerViewData) { mutableStateOf(Path()) }
    val scratchPoint = remember(isSelected) { mutableStateOf<Offset?>(null) }
    val sizeState = remember { mutableStateOf(Size.Zero) }
    val referenceSize = 220f
    val horizontalScale = sizeState.value.width / referenceSize
    val verticalScale = sizeState.value.height / referenceSize
    val strokeWidth = 20.0f * verticalScale
    val brush = remember {
        Brush.linearGradient(listOf(Color(4288716960L), Color.LightGray), Offset.Zero, Offset.Infinite) as ShaderBrush
    }
    val revealAnimatable = remember { Animatable(Offset.Zero, Offset.VectorConverter, Offset(0.01f, 0.01f)) }
    val revealPoints = remember(sizeState.value) {
        listOf(
            Offset(30.0f, 60.0f), Offset(100.0f, 40.0f), Offset(40.0f, 110.0f), Offset(180.0f, 30.0f),
            Offset(30.0f, 170.0f), Offset(190.0f, 90.0f), Offset(90.0f, 190.0f), Offset(190.0f, 170.0f),
        ).map { Offset(it.x * horizontalScale, it.y * verticalScale) }
    }
    val scope = rememberCoroutineScope()
    LaunchedEffect(autoReveal) {
        ScratchSurfaceLaunchEffect(scope, autoReveal, revealPoints, onScratchingCompleted, revealAnimatable, pathState)
    }
    // While revealing automatically, the animated point is the touch point the layer draws at.
    LaunchedEffect(revealAnimatable.value) {
        if (autoReveal) scratchPoint.value = revealAnimatable.value
    }
    ScratchCardCanvas(
        modifier = modifier,
        size = sizeState.value,
        onCanvasSize = { if (sizeState.value != it) sizeState.value = it },
        overlay = brush,
        offerViewData = offerViewData,
        offset = scratchPoint.value,
        onMovedOffset = { x, y -> scratchPoint.value = Offset(x, y) },
        path = pathState.value,
        radius = strokeWidth,
        isVisible = isSelected,
        showFingerAnimation = isEnabled,
        isEnabled = autoReveal,
        onScratchingStarted = onScratchingStarted,
        onScratchingCompleted = { onScratchingCompleted(autoReveal) },
    )
}
