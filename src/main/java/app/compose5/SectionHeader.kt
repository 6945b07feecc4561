/*
 * Draws a month separator as one full-width headline in the secondary text colour, with padding
 * taken from the theme's spacings.
 */
package app.compose5

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.screen.TransactionListItem
import app.ui.theme3.ThemeLocals
import app.design.utils.resources

@Composable
fun SectionHeader(data: TransactionListItem.MonthSeparator) {
    Text(
        text = data.month.resolve(resources()),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = ThemeLocals.spacings.current.contentPadding(),
                top = ThemeLocals.spacings.current.sectionTopPadding(),
                end = ThemeLocals.spacings.current.contentPadding(),
                bottom = ThemeLocals.spacings.current.contentPadding()
            ),
        color = ThemeLocals.colors.current.textSecondary(),
        style = ThemeLocals.typography.current.headlineLarge()
    )
}
