/*
 * Draws one notification topic as a full-width row with a title, a subtitle and a trailing switch,
 * followed by a themed divider unless it is the bottom entry. TopicItem decides on the divider,
 * while TopicItemContent handles the layout and input. The whole row is the tap target, and the
 * switch only mirrors the checked and enabled values passed in. A toggle therefore happens solely
 * through onClick and the caller supplying a new checked value.
 */
package app.notifications.topics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals

@Composable
fun TopicItem(
    name: String,
    description: String,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    isBottom: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        TopicItemContent(name, description, checked, enabled, onClick)
        // Leaving out the divider for the bottom item avoids a trailing line under the final
        // topic.
        if (!isBottom) {
            Divider(
                modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.horizontalPadding()),
                color = ThemeLocals.colors.current.dividerColor()
            )
        }
    }
}

@Composable
fun TopicItemContent(title: String, subtitle: String, checked: Boolean, enabled: Boolean, onClick: () -> Unit ) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(enabled) { onClick() }
            .padding(ThemeLocals.spacings.current.horizontalPadding()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the text column all the width the switch leaves free, so long titles
        // wrap instead of pushing the switch out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = ThemeLocals.colors.current.titleColor(), style = ThemeLocals.typography.current.bodySmall())
            Text(
                modifier = Modifier.padding(top = ThemeLocals.spacings.current.verticalPadding()),
                text = subtitle,
                color = ThemeLocals.colors.current.subtitleColor(),
                style = ThemeLocals.typography.current.headlineLarge(),
            )
        }

        // With a null onCheckedChange the switch has no toggle handling of its own, so a tap on it
        // reaches the row's clickable instead of flipping the switch locally.
        Switch(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier.padding(start = ThemeLocals.spacings.current.switchStartPadding()),
            enabled = enabled
        )
    }
}
