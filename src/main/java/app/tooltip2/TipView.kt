/*
 * Shows a one-line title with an optional link beside it and, beneath, an optional tooltip bubble
 * whose pointer aims at that link. The link reports its horizontal centre in root coordinates into
 * pointerOffset after each layout, and renderTip passes that value to renderBubble, which turns it
 * into a bubble-relative position. Reading the value during composition makes the tip recompose
 * once the link has been placed.
 */
@file:JvmName("TipView")

package app.tooltip2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.design.utils.resources
import app.label.text.RawString
import address.Address2
import address.Address2.Hint
import address.Address2.Tooltip.Style
import app.ui.theme3.LocalTypography
import app.ui.theme3.LocalColors as colorTheme
import app.ui.theme3.ThemeLocals.spacings

private val sampleText = RawString("Voorbeeldlaan 12, TESTSTAD")

private const val sampleMessage =
    "Op vakantie in Nederland? Klik op 'Wijzig' en laat je boodschappen bezorgen op je vakantieadres."

private val sampleLink = Hint.Default
private val tipType = Style.IconAndPointer

@Composable
fun renderTip(
    data: Address2,
    onLinkClick: (Hint) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Horizontal position of the link, used to place the pointer of the tip bubble.
    val pointerOffset = remember { mutableFloatStateOf(0f) }
    Column(
        modifier = modifier,
    ) {
        Row {
            Text(
                text = data.text.resolve(resources()),
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.headlineLarge().copy(color = colorTheme.current.primaryText())
            )

            // Without a hint nothing is measured, so pointerOffset stays 0 and the pointer clamps
            // to the bubble's left edge.
            data.hint?.let { link ->
                Spacer(modifier = Modifier.width(spacings.current.itemGap()))
                renderLinkButton(
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        pointerOffset.floatValue = coordinates.positionInRoot().x + coordinates.size.width / 2f
                    },
                    link = link,
                    onClick = { onLinkClick(link) },
                )
            }
        }

        data.tooltip?.let {
            Spacer(modifier = Modifier.height(spacings.current.itemGap()))
            renderBubble(it, pointerOffset.floatValue)
        }
    }
}

@Composable
fun renderLinkButton(modifier: Modifier, link: Hint, onClick: () -> Unit) {
    // Null when the hint has no content description; the semantics block then returns before
    // setting anything.
    val contentDescription = link.contentDescription?.resolve(resources())
    Text(
        text = link.label.resolve(resources()),
        modifier = modifier.clickable { onClick() }
            .semantics { this.contentDescription = contentDescription ?: return@semantics },
        style = LocalTypography.current.displaySmall().copy(color = colorResource(link.textColorRes))
    )
}
