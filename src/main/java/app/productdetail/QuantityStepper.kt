/*
 * Shows either the quantity controls or a single add button, in a box at least 58 dp high,
 * depending on whether the quantity is above zero. The two AnimatedVisibility blocks use opposite
 * flags, so one fades out while the other fades in when the quantity crosses zero. Plus taps on
 * the controls and taps on the add button both call the same onPlusClicked callback.
 */
package app.productdetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button2.button as Button
import app.button2.ButtonStyle
import style.ColorStyle
import app.quantity2.PlusMinViewData
import app.ui.render.QuantityStepper as QuantityControls
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Composable
fun QuantityStepper(modifier: Modifier = Modifier, viewData: PlusMinViewData, onPlusClicked: Function0<Unit>, onMinusClicked: Function0<Unit>) {
    Box(modifier = modifier.heightIn(min = 58.dp), contentAlignment = Alignment.CenterStart) {
        val screenSize = ThemeLocals.LocalScreenSize.current
        val quantity = viewData.quantity
        // Remembered per quantity, so a new quantity rebuilds the derived state; quantity 0 gives
        // false and shows the add button, while quantity 3 gives true and shows the controls.
        val showControls by remember(quantity) { derivedStateOf { viewData.quantity > 0 } }
        // The controls get the quantity, the negated minus and plus enabled flags in that order,
        // the minus and plus callbacks, and the overall enabled flag.
        AnimatedVisibility(visible = showControls, enter = fadeIn(), exit = fadeOut()) {
            // Small screens pad both sides by the large spacing; other sizes pad only the end by
            // the medium spacing.
            val controlsModifier = if (screenSize == ScreenSize.Small) {
                Modifier.padding(horizontal = ThemeLocals.LocalSpacings.current.large)
            } else {
                Modifier.padding(end = ThemeLocals.LocalSpacings.current.medium)
            }
            // The app's built stepper (app.quantity2's QuantitySelector is another design version, out).
            QuantityControls(
                controlsModifier, viewData.quantity, !viewData.isMinusEnabled, !viewData.isPlusEnabled,
                onMinusClicked, onPlusClicked, viewData.isEnabled
            )
        }
        AnimatedVisibility(visible = !showControls, enter = fadeIn(), exit = fadeOut()) {
            val fullWidth = Modifier.fillMaxWidth()
            val buttonModifier = if (screenSize == ScreenSize.Small) {
                fullWidth.padding(horizontal = C7_2.a())
            } else {
                fullWidth.padding(start = ThemeLocals.LocalSpacings.current.large, end = C7_2.a())
            }
            val text = stringResource(2131953925)
            // The Bonus colour style maps to the discount button style; every other style falls
            // back to Regular.
            val style = when (viewData.colorStyle) {
                ColorStyle.Bonus -> ButtonStyle.Discount
                else -> ButtonStyle.Regular
            }
            // Tapping the add button calls onPlusClicked, the same action as the stepper's plus.
            Button(
                label = text,
                modifier = buttonModifier,
                style = style,
                onClick = onPlusClicked,
            )
        }
    }
}
