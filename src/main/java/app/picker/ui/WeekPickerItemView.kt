/*
 * Draws the week menu header item of a paging list as a centred title above a subtitle. renderItem
 * passes the item to renderSelectableItem, which wraps renderItemContent in an Overlay as custom
 * sheet content. If the item's bonus week feature flag is set, the subtitle becomes a rounded,
 * tappable pill that calls the onWeekPickerClicked callback given at construction. Otherwise the
 * subtitle is plain, centred secondary text that ignores taps.
 */
package app.picker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.welvitra.Overlay
import app.welvitra.SheetContent
import app.compose.internal.PagingItemAdapter
import app.ui.modifier.onTap
import app.design.utils.resources
import app.picker.model.WeekMenuHeaderModelViewData
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals

internal class WeekPickerItemView(private val onWeekPickerClicked: () -> Unit) : PagingItemAdapter<WeekMenuHeaderModelViewData>(WeekMenuHeaderModelViewData::class) {

    @Composable
    fun renderItemContent(modifier: Modifier = Modifier, item: WeekMenuHeaderModelViewData) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The title and subtitle are resolved to strings through resources() while the item
            // composes.
            val title = item.title.resolve(resources())
            Text(
                text = title,
                color = ThemeLocals.colorTheme.current.textPrimary,
                style = ThemeLocals.typography.current.labelLarge
            )

            val subtitle = item.subtitle.resolve(resources())

            // Only this branch makes the subtitle react to taps, so the week picker can open only
            // when the flag is on.
            if (item.isBonusWeekFeatureEnabled) {
                renderPickerButton(
                    modifier = Modifier.padding(top = ThemeLocals.spacings.current.small),
                    text = subtitle,
                    onClick = onWeekPickerClicked
                )
            } else {
                // Medium padding on the start, top and end keeps the wrapped, centred text clear
                // of the edges.
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(start = ThemeLocals.spacings.current.medium, top = ThemeLocals.spacings.current.medium, end = ThemeLocals.spacings.current.medium),
                    color = ThemeLocals.colorTheme.current.textSecondary,
                    style = ThemeLocals.typography.current.bodyMedium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    @Composable
    override fun renderItem(item: WeekMenuHeaderModelViewData, index: Int, screenSize: ScreenSize) {
        // Index and screenSize are ignored, so every header renders the same way at any position
        // and on any screen size.
        renderSelectableItem(modifier = Modifier, item = item)
    }

    override fun getKey(index: Int, item: WeekMenuHeaderModelViewData): Any = item.hashCode()

    @Composable
    fun renderSelectableItem(modifier: Modifier = Modifier, item: WeekMenuHeaderModelViewData) {
        // The caller's modifier goes first, then a semantics modifier with mergeDescendants, so
        // accessibility services treat the title and subtitle as one node.
        Overlay(
            modifier,
            Modifier.semantics(mergeDescendants = true) {},
            {},
            {},
            SheetContent.Custom {
                renderItemContent(item = item)
            }
        )
    }

    @Composable
    fun renderPickerButton(modifier: Modifier, text: String, onClick: () -> Unit) {
        // Modifier order matters here. onTap comes first, so the whole pill, padding included,
        // responds to taps. The last padding sits inside the circular border and gives the text
        // vertical room.
        Row(
            modifier = modifier
                .onTap { onClick() }
                .background(colorResource(2131099713), CircleShape)
                .border(1.dp, colorResource(2131099707), CircleShape)
                .padding(vertical = ThemeLocals.spacings.current.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text, modifier = Modifier.padding(start = ThemeLocals.spacings.current.large), color = ThemeLocals.colorTheme.current.textPrimary, style = ThemeLocals.typography.current.bodyMedium)
            // The icon has no contentDescription, so accessibility services read only the subtitle
            // text for the button.
            Icon(imageVector = Icons.Rounded.KeyboardArrowDown, contentDescription = null, modifier = Modifier.padding(end = ThemeLocals.spacings.current.small).size(20.dp))
        }
    }
}
