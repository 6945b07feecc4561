/*
 * Lazy-list row that resolves a UiText against the current resources and shows it in body style
 * with the secondary text color. It is padded by wide horizontal and regular vertical spacing, and
 * SettingsListContent uses it for the optional oblanor text.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.utils.resources
import app.label.text.UiText
import app.ui.theme3.ThemeLocals

internal class ResourceTextItem(private val resourceText: UiText) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Text(
            modifier =
                Modifier.padding(
                    horizontal = ThemeLocals.spacings.current.wide,
                    vertical = ThemeLocals.spacings.current.regular
                ),
            text = resourceText.resolve(resources()),
            style = ThemeLocals.typography.current.body,
            color = ThemeLocals.colorTheme.current.textSecondary,
        )
    }
}
