/*
 * Draws one time slot as a flat card whose row holds a fading check icon, the bold time interval
 * and, at the end, either the slot price or an info text. The slot's isSelected flag drives both
 * the icon's visibility state and the text colour. An UnavailableSlot overrides the colour, turns
 * off taps and swaps the price for InfoText. Taps go out through onSlotSelected, and the card
 * keeps no selection state of its own.
 */
@file:JvmName("SlotsViewKt")

package app.compose.renderers

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme5.LocalAppSizes
import app.design.utils.clickableIf
import app.design.utils.testTagged
import app.slots2.Slot2
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.ThemeLocals

@Composable
fun SlotCard(
    viewData: Slot2,
    onSlotSelected: () -> Unit,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null
) {
    // Starts hidden and animates towards the current selection
    val isSelectedState = remember(viewData.isSelected) {
        // Keying remember on isSelected builds a new state on every flip, and each new state
        // starts at false. Selecting therefore runs the fade-in. Deselecting yields a state that
        // is already hidden, so the icon goes at once with no exit animation.
        MutableTransitionState(false).apply { targetState = viewData.isSelected } }
    // Unavailable slots: they take the subtle text colour, ignore taps and show
    // the info text instead of a price.
    val isUnavailable = viewData is Slot2.UnavailableSlot
    // Unavailability is checked first, so an unavailable slot never gets the selected colour even
    // when isSelected is true.
    val textColor = when {
        isUnavailable -> ThemeLocals.colors.current.subtleText
        viewData.isSelected -> ThemeLocals.colors.current.selectedText
        else -> ThemeLocals.colors.current.defaultText
    }
    // The caller's modifier is chained after fillMaxWidth and the clip, so it cannot undo the full
    // width, and anything it draws is cut to the same xsmall shape the card uses.
    Card(
        modifier = Modifier.fillMaxWidth().clip(LocalAppSizes.current.xsmall).then(modifier),
        shape = LocalAppSizes.current.xsmall,
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = border
    ) {
        // heightIn only sets a floor from the dimension resource, so larger text can still make
        // the row taller. Padding comes after clickableIf, so the padded edges are tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = dimensionResource(id = 2131166356))
                .clickableIf(!isUnavailable) { onSlotSelected() }
                .padding(horizontal = ThemeLocals.spacing.current.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fades the selected icon in over 500 ms whenever isSelectedState moves from false to
            // true.
            androidx.compose.animation.AnimatedVisibility(
                visibleState = isSelectedState,
                enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                content = CheckInIconHolder.selectedIcon
            )
            // weight(1f) gives the time text all the width left after the icon and the trailing
            // price or info text, which pushes those to the row's end.
            Text(
                text = viewData.timeInterval,
                modifier = Modifier.fillMaxWidth().weight(1f).testTagged(
                    testTagBuilder = ComponentId(ComponentType.TEXT).apply {
                        screen = "checkIn"
                        hint = "slotsContainerTimeInterval"
                    },
                    enabled = false
                ),
                color = textColor,
                fontSize = TextUnit(
                    16.0f,
                    TextUnitType.Companion.Sp
                ),
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            )
            // Exhaustive over the two slot kinds: an available slot shows its price, an unavailable one
            // the info text.
            when (viewData) {
                is Slot2.AvailableSlot -> ProductPriceContent(
                    data = viewData.price
                )
                is Slot2.UnavailableSlot -> InfoText()
            }
        }
    }
}

@Composable
fun InfoText() {
    // Fixed info text for unavailable slots: subtle colour, bodySmall with the size forced to 18
    // sp, and 8 dp of end padding.
    Text(
        text = stringResource(id = 2131953575),
        modifier = Modifier.padding(
            end = 8.dp,
        ),
        color = ThemeLocals.colors.current.subtleText,
        style = ThemeLocals.typography.current.bodySmall.copy(
            fontSize = 18.sp
        )
        ,
    )
}
