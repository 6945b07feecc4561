/*
 * Draws one quick option as a clickable chip card in a lazy row. The option at the given index
 * supplies the card's colours, optional leading icon and title, and its isEnabled flag adds a
 * trailing check mark. A remembered interaction payload carries the option and its index. Clicks
 * send that payload to onQuickOptionClick, while impressions send it to onEntryClick.
 */
package app.home.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.resources
import app.entrypoint.EntryPointPayload
import app.entrypoint.QuickOptionsInteractionPayload
import app.entrypoint.QuickOptionsViewData
import app.ui.components.ClickableCard
import app.ui.theme3.LocalShapes as LocalAppShapes
import app.ui.theme3.ThemeLocals
import app.util5.impression

class QuickOptionItemContent(
    private val quickOptions: List<QuickOptionsViewData>,
    private val onEntryClick: (EntryPointPayload) -> Unit,
    private val onQuickOptionClick: (QuickOptionsInteractionPayload) -> Unit,
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        val quickOptions = quickOptions[p2]
        // Enabled options use the selected chip background and stroke, and disabled ones use the
        // plain chip colours, so both values always switch together.
        val color =
            if (quickOptions.isEnabled) {
                ThemeLocals.colors.current.chipSelectedBackground()
            } else {
                ThemeLocals.colors.current.chipBackground()
            }
        val strokeColor =
            if (quickOptions.isEnabled) {
                ThemeLocals.colors.current.chipSelectedStroke()
            } else {
                ThemeLocals.colors.current.chipStroke()
            }
        // The payload is kept until the option view data or its position changes. Toggling
        // isEnabled builds a new payload with the current state and position.
        val entryPointInteractionPayload =
            remember(quickOptions, p2) {
                QuickOptionsInteractionPayload(
                    viewData = quickOptions,
                    index = p2,
                )
            }

        // The arguments by position are the click action, the impression modifier, the fill
        // colour, the stroke colour and the theme's large shape.
        ClickableCard(
            { onQuickOptionClick(entryPointInteractionPayload) },
            Modifier.impression(
                entryPointInteractionPayload,
                onImpression = { onEntryClick(entryPointInteractionPayload) }),
            color,
            strokeColor,
            LocalAppShapes.current.large,
            null,
        ) {
            // The leading icon and its spacer appear only when the option has an icon resource; a
            // null id shows the title without either.
            quickOptions.iconResId?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                )
                Spacer(
                    Modifier.width(
                        ThemeLocals.spacings.current.itemSpacing()
                    )
                )
            }
            Text(text = quickOptions.title.resolve(resources()))
            // The check mark, with a spacer before it, marks the enabled state. It has no content
            // description, so screen readers get no spoken cue from it.
            if (quickOptions.isEnabled) {
                Spacer(
                    Modifier.width(
                        ThemeLocals.spacings.current.itemSpacing()
                    )
                )
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                )
            }
        }
    }
}
