/*
 * Overlays a quantity stepper on a BoxScope. A tinted, clickable full-width strip fades in and out
 * with the collapsible plus/min state. The stepper is pinned to the end edge, and its minus and
 * plus are marked at their limits when the view data disables those buttons.
 */
package app.compose.wrappers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.quantity2.PlusMinViewData
import app.quantity2.rememberCollapsablePlusMinState
import app.ui.render.QuantityStepper
import app.ui.theme3.ThemeLocals

/**
 * Declared on BoxScope so both children can use align against the parent Box.
 */
@Composable
fun BoxScope.showCounter(
    viewData: PlusMinViewData,
    onMinusClicked: () -> Unit,
    onPlusClicked: () -> Unit
) {
    // The state is kept across recompositions. isExpanded decides whether the strip is visible.
    val viewModel = rememberCollapsablePlusMinState()
    // The strip is in the layout only while it is expanded. Fading in and out keeps it from
    // popping in or out.
    AnimatedVisibility(
        visible = viewModel.isExpanded,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The holder is kept here, and its current value is read inside the modifier chain.
        val colors = ThemeLocals.colors
        // Inside AnimatedVisibility the implicit receiver changes. The outer BoxScope is therefore
        // brought back so align refers to the parent Box.
        Box(
            modifier = with(this@showCounter) {
                // A tap on the strip calls expand on the remembered state.
                Modifier
                    .background(
                        color = colors.current.border().copy(alpha = 0.1f),
                        shape = RectangleShape
                    )
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
            }
                .clickable(onClick = { viewModel.expand() })
        )
    }
    // Declared after the overlay, so it is drawn on top of it at the end edge with a fixed 200dp
    // width: the built quantity stepper over the counter's data.
    QuantityStepper(
        modifier = Modifier
            .width(200.dp)
            .align(Alignment.CenterEnd)
            .padding(
                start = ThemeLocals.spacings.current.spacingLarge(),
                end = ThemeLocals.spacings.current.spacingTiny()
            ),
        quantity = viewData.quantity,
        isMinusAtMin = !viewData.isMinusEnabled,
        isPlusAtMax = !viewData.isPlusEnabled,
        onClickMinus = onMinusClicked,
        onClickPlus = onPlusClicked,
        enabled = viewData.isEnabled,
    )
}
