/*
 * Lays out a quantity selector as a minus button, an animated count display and a plus button
 * inside one full-width box. Each button handler performs a long-press haptic, pushes Unit into a
 * shared flow and then calls the caller's callback. QuantityDisplay collects that flow to scale
 * the count, so a click on either button animates the same number.
 */
package app.quantity2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.ui.theme3.ThemeLocals
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
fun QuantitySelector(
    modifier: Modifier,
    viewData: PlusMinViewData,
    onMinusClicked: () -> Unit,
    onPlusClicked: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        val haptic = LocalHapticFeedback.current
        // Every click is emitted here so the counter in the middle can animate
        val actionsFlow = remember {
            // replay = 1 keeps the latest click. The display's collector, started in a
            // LaunchedEffect after composition, still receives a click emitted before it began
            // collecting.
            MutableSharedFlow<Unit>(replay = 1)
        }
        // The lambda is keyed on the haptic, the flow and the callback, so it is rebuilt only when
        // one of them changes. This keeps MinusButton's onClick stable across recompositions.
        val onMinusActionClick = remember(haptic, actionsFlow, onMinusClicked) {
            {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                // The event is emitted before the caller's callback runs, so the animation is
                // triggered first.
                actionsFlow.tryEmit(Unit)
                onMinusClicked()
            }
        }
        MinusButton(
            modifier = Modifier
                .align(Alignment.CenterStart),
            size = Alternative.LARGE,
            isEnabled = viewData.isMinusEnabled,
            color = viewData.colorStyle.color(),
            onClick = onMinusActionClick,
        )
        QuantityDisplay(
            modifier = Modifier
                .align(Alignment.Center),
            viewData = viewData,
            events = actionsFlow,
        )
        // This is built the same way as the minus handler, so both buttons share one flow and one
        // animation.
        val onPlusActionClick = remember(actionsFlow, haptic, onPlusClicked) {
            {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                actionsFlow.tryEmit(Unit)
                onPlusClicked()
            }
        }
        PlusButton(
            modifier = Modifier
                .align(Alignment.CenterEnd),
            size = Alternative.LARGE,
            isEnabled = viewData.isPlusEnabled,
            color = viewData.colorStyle.color(),
            contentDescription = stringResource(2131952326),
            onClick = onPlusActionClick,
        )
    }
}

@Composable
fun QuantityDisplay(
    modifier: Modifier,
    viewData: PlusMinViewData,
    events: MutableSharedFlow<Unit>,
) {
    // This scale factor is shared by the animation routine and the graphics layer. It starts at 1,
    // meaning unscaled.
    val plusScale = remember { mutableFloatStateOf(1f) }

    // Keyed on Unit, the collection starts once when the display enters composition and is
    // cancelled when it leaves. A different events flow passed later is not picked up.
    LaunchedEffect(Unit) {
        plusMinusCounterAnimations(events, plusScale)
    }

    QuantityButton(
        modifier = modifier
            .semantics(mergeDescendants = false, properties = remember {{}})
            .graphicsLayer(remember {{
                scaleX = plusScale.floatValue
                scaleY = plusScale.floatValue
            }}),
        onClick = remember {{}},
        size = Alternative.LARGE,
        count = viewData.quantity,
        textColor = ThemeLocals.colors.current.textPrimary(),
        fillColor = ThemeLocals.colors.current.onAccent(),
        isSquare = false,
    )
}
