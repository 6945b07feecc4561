/*
 * Draws a quantity stepper that collapses to a single plus button or quantity badge and expands
 * into minus, quantity and plus controls. quantityStepper measures its own box, remembers the plus
 * button's footprint, and animates a background width from 0 up to the measured width minus that
 * footprint while state reports expanded. stepperLayout stacks the three buttons at one alignment
 * point, using the animated width to push minus fully left and quantity halfway left.
 * animatedContainer slides an empty sized box in and out behind them. An alpha-zero text keeps the
 * current quantity in the semantics tree.
 */
package app.quantity2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import dimens.dpToPx
import kotlin.math.roundToInt
import app.ui.theme3.ThemeLocals

/**
 * Composed first by quantityStepper, so it sits under every other child of the Box; its text and
 * content description are both the plain decimal quantity, for example "3".
 */
@Composable
private fun countText(i: Int) {
    val text = i.toString()
    // Invisible text carrying the quantity
    Text(
        text = text,
        modifier =
            Modifier
                .semantics { contentDescription = text }
                .alpha(0f),
    )
}

/**
 * backgroundSize is the animated pixel width from quantityStepper, so button offsets follow the
 * background animation frame by frame.
 */
@Composable
private fun BoxScope.stepperLayout(
    viewData: PlusMinViewData,
    state: CollapsablePlusMinState,
    alignment: Alignment,
    padding: PaddingValues?,
    backgroundSize: Int,
    width: State<Dp>?,
    onMinusClicked: () -> Unit,
    onPlusClicked: () -> Unit,
    onQuantityClicked: () -> Unit,
) {
    val density = LocalDensity.current
    val hapticFeedback = LocalHapticFeedback.current
    // Only the left-to-right start inset is used, in whole pixels, and it is recomputed only when
    // padding changes; null padding gives 0.
    val startPadding =
        remember(padding) {
            if (padding != null) {
                with(density) { padding.calculateStartPadding(LayoutDirection.Ltr).roundToPx() }
            } else {
                0
            }
        }
    // Read once and passed to all three buttons so they switch visibility from the same expanded
    // value in this composition.
    val isExpanded = state.isExpanded()

    // All three buttons share this contentAlignment and start at the same spot; the minus and
    // quantity buttons are then moved left by graphicsLayer translation, which changes drawing but
    // not layout.
    Box(modifier = Modifier.align(alignment).modifierWidth(isExpanded, width).padding(padding ?: PaddingValues()).fillMaxHeight(), contentAlignment = alignment) {
        minusButton(
            viewData = viewData,
            visible = isExpanded,
            backgroundSize = backgroundSize,
            startPadding,
        ) { app.quantity2.CollapseAndRun(hapticFeedback) { onMinusClicked() } }
        quantityButton(
            viewData = viewData,
            visible = isExpanded,
            backgroundSize = backgroundSize,
            startPadding,
        ) { app.quantity2.CollapseAndRun { onQuantityClicked() } }
        // Unlike minus, the plus callback goes through ResetAndRun rather than CollapseAndRun.
        plusButton(viewData, isExpanded) { app.quantity2.ResetAndRun(hapticFeedback, onPlusClicked) }
    }
}

@Composable
private fun minusButton(
    viewData: PlusMinViewData,
    visible: Boolean,
    backgroundSize: Int,
    startPadding: Int,
    onClick: () -> Unit,
) {
    // Fades in over 100 ms and fades out after a 100 ms delay, so it stays visible briefly while
    // collapsing.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.graphicsLayer { translationX = -(backgroundSize + startPadding).toFloat() },
        enter =
            fadeIn(
                tween(durationMillis = 100),
            ),
        exit =
            fadeOut(
                tween(delayMillis = 100),
            ),
    ) {
        MinusButton(
            alt = viewData.isMinusVisible(),
            highlighted = viewData.isHighlighted(),
            type = Alternative.SMALL,
            onClick = onClick,
            enabled = viewData.isMinusEnabled(),
            colorStyle = viewData.colorStyle().resolve(),
        )
    }
}

@Composable
private fun plusButton(
    viewData: PlusMinViewData,
    visible: Boolean,
    onClick: () -> Unit,
) {
    val enter = fadeIn(
        tween(durationMillis = 100),
    )
    val exit = fadeOut(
        tween(delayMillis = 100),
    )

    // Shown while expanded, and also while collapsed with quantity 0, so the collapsed stepper
    // still offers a plus button.
    AnimatedVisibility(
        visible = visible || (viewData.quantity() == 0),
        enter = enter,
        exit = exit,
    ) {
        // SantaPlusMinViewData takes its enabled state and colours from its delegate, and preview
        // is true only while expanded and plus is enabled.
        when (viewData) {
            is SantaPlusMinViewData -> AnimatedButtonContent(
                modifier = null,
                onClick = onClick,
                preview = visible && viewData.delegate.isPlusEnabled(),
                colorStyle = viewData.delegate.colorStyle().resolve(),
                isHighlighted = viewData.delegate.isPlusEnabled(),
            )

            else -> PlusButton(
                colorStyle = viewData.colorStyle().resolve(),
                alt = viewData.isPlusVisible(),
                type = Alternative.SMALL,
                onClick = onClick,
                highlighted = viewData.isHighlighted(),
                enabled = viewData.isPlusEnabled(),
                contentDescription = if (!visible) stringResource(2131952326) else null,
            )
        }
    }
}

@Composable
private fun quantityButton(
    viewData: PlusMinViewData,
    visible: Boolean,
    backgroundSize: Int,
    startPadding: Int,
    onClick: () -> Unit,
) {
    // Shown when expanded, or when collapsed with a positive quantity, so the collapsed stepper
    // shows either this badge or the plus button, but never both.
    val quantityButtonIsVisible = visible || (viewData.quantity() > 0)
    AnimatedVisibility(
        visible = quantityButtonIsVisible,
        modifier = Modifier.graphicsLayer { translationX = -((backgroundSize + startPadding) / 2f) },
        enter =
            fadeIn(
                animationSpec = tween(100),
            ),
        exit =
            fadeOut(
                animationSpec = tween(delayMillis = 100),
            ),
    ) {
        // Alpha for the quantity badge, starting at fully opaque and kept across recompositions
        // inside this AnimatedVisibility.
        val isEntering = remember { mutableFloatStateOf(1f) }
        val key = viewData.quantity()
        // Restarts whenever the quantity changes; while collapsed, the badge jumps to alpha 0 and
        // animates back to 1, but while expanded the alpha is left as it is.
        LaunchedEffect(key) {
            if (!visible) {
                animate(0f, 1f) { value, _ -> isEntering.floatValue = value }
            }
        }
        QuantityButton(
            modifier = Modifier.graphicsLayer { alpha = isEntering.floatValue },
            onClick = onClick,
            highlighted = viewData.isHighlighted(),
            containerColor = if (visible) ThemeLocals.colors.current.selectedContainer else viewData.colorStyle().resolve(),
            contentColor = if (visible) ThemeLocals.colors.current.onSelectedContainer else viewData.colorStyle().resolve(),
            quantity = viewData.quantity(),
            type = Alternative.SMALL,
            preview = viewData.isEnabled() && !visible,
        )
    }
}

/**
 * Callers supply spacing only as a switch: zero removes the gap between buttons, and any other
 * value gives 8 dp.
 */
@Composable
fun quantityStepper(
    modifier: Modifier,
    viewData: PlusMinViewData,
    padding: PaddingValues? = null,
    state: CollapsablePlusMinState = rememberCollapsablePlusMinState(),
    alignment: Alignment = Alignment.BottomEnd,
    spacing: Dp,
    width: State<Dp>? = null,
    onMinusClicked: () -> Unit,
    onPlusClicked: () -> Unit,
    onQuantityClicked: () -> Unit,
) {
    val density = LocalDensity.current
    // Holds the Box's latest measured size; it is zero until the first onSizeChanged, so the first
    // expand target can be negative.
    val sizeState = remember { mutableStateOf(Size.Zero) }

    Box(modifier = modifier.onSizeChanged { sizeState.value = it.toSize() }) {
        val buttonSpacing = if (spacing == 0.dp) 0.dp else 8.dp
        val endPadding = remember(padding) { padding?.calculateEndPadding(LayoutDirection.Ltr) ?: 0.dp }
        // Width of the plus button with its spacing and end padding, in pixels
        val totalButtonSize =
            remember {
                // Remembered without keys, so later changes to density, spacing or padding do not
                // change it; at density 2 with spacing and no end padding this is 96 + 16 + 0 =
                // 112 px.
                with(density) { 48.dp.roundToPx() + buttonSpacing.roundToPx() + endPadding.roundToPx() }
            }
        countText(viewData.quantity())
        // Target is the measured width minus the plus button footprint while expanded, 0 when
        // collapsed; a 300 px box gives 300 - 112 = 188 px, reached over 400 ms.
        val animatedBackgroundWidth =
            animateIntAsState(
                targetValue = if (state.isExpanded()) (sizeState.value.width.roundToInt() - totalButtonSize) else 0,
                animationSpec = tween(400),
                label = "backgroundAnimation",
            )
        val isExpanded = state.isExpanded()
        // Arguments are passed by position: buttonSpacing lands in backgroundSize, spacing in
        // startPadding and totalButtonSize in initialKey.
        animatedContainer(
            isExpanded,
            buttonSpacing,
            alignment,
            spacing,
            totalButtonSize,
            width,
        )
        // Composed after the container so the buttons draw over the sliding background.
        stepperLayout(
            viewData,
            state,
            alignment,
            padding,
            animatedBackgroundWidth.value,
            width,
            onMinusClicked,
            onPlusClicked,
            onQuantityClicked,
        )
    }
}

@Composable
private fun BoxScope.animatedContainer(
    visible: Boolean,
    backgroundSize: Dp,
    alignment: Alignment,
    startPadding: Dp,
    initialKey: Int,
    width: State<Dp>?,
) {
    // Converted once per composition and used as a leftward pixel offset for the background box.
    val backgroundSizePx = dpToPx(backgroundSize)
    val durationMillis = remember { 400 }
    // Enter and exit both slide by initialKey pixels over 400 ms, matching the background width
    // animation, and exit also fades out.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.align(alignment),
        enter =
            slideInHorizontally(
                animationSpec = tween(durationMillis),
            ) { initialKey },
        exit =
            slideOutHorizontally(
                animationSpec = tween(durationMillis),
            ) { initialKey } +
                fadeOut(),
    ) {
        // The box has no content; its size comes from modifierWidth and the end padding.
        Box(
            modifier =
                Modifier
                    .modifierWidth(visible, width)
                    .offset { IntOffset(-backgroundSizePx, 0) }
                    .padding(end = startPadding),
            contentAlignment = alignment,
        ) {}
    }
}

/**
 * Reading width.value here makes the caller recompose whenever the supplied width state changes.
 */
@Composable
private fun Modifier.modifierWidth(
    isExpanded: Boolean,
    width: State<Dp>?
): Modifier = if (isExpanded) {
    // A supplied width state sets the expanded width; without one, or when collapsed, the modifier
    // fills the available width.
    if (width != null) {
        this.width(width.value)
            ?: this.fillMaxWidth()
    } else {
        this.fillMaxWidth()
    }
} else {
    this.fillMaxWidth()
}
