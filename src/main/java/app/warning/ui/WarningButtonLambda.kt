/*
 * Wraps a warning so that its button label can be supplied as row-scoped button content, shown as
 * a single line of small body text.
 */
package app.warning.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme3.LocalTypography
import app.version2.SupportWarning

class WarningButtonLambda(
    private val warning: SupportWarning,
) {
    /**
     * requireNotNull throws when buttonText is null; WarningCard only builds this after checking
     * that buttonText and buttonUrl are both set.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = requireNotNull(warning.buttonText),
            maxLines = 1,
            style = LocalTypography.current.bodySmall(),
        )
    }
}
