/*
 * Shows one clickable full-width row, with a title and a date in the secondary color stacked on
 * the left and the theme's trailing icon on the right. Both texts are resolved against the current
 * resources, and a tap anywhere in the row calls onClick.
 */
package app.ui.views2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.resources
import app.ui.theme3.ThemeLocals
import app.ui.viewdata2.ObleLiaViewData

object ClickableItemView {
    @Composable
    fun showClickableItem(viewData: ObleLiaViewData, onClick: () -> Unit, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = { onClick() })
                .padding(ThemeLocals.sizings.current.itemPadding()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the text column take all the width the icon leaves, which pushes the
            // icon to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = viewData.text.resolve(resources()),
                    style = ThemeLocals.typography.current.labelLarge()
                )
                Text(
                    text = viewData.date.resolve(resources()),
                    color = ThemeLocals.colors.current.textSecondary(),
                    style = ThemeLocals.typography.current.bodyMedium()
                )
            }
            Icon(
                painter = painterResource(ThemeLocals.icons.current.trailingIcon().resId),
                contentDescription = null
            )
        }
    }
}
