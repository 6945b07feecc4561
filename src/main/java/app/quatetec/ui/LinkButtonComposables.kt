/*
 * Provides a row-scoped composable that renders the localized home link-button label in the
 * theme's primary text color and large headline style.
 */
package app.quatetec.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R as SharedR

object LinkButtonComposables {
    /**
     * Its RowScope receiver matches the type of SlottedPromoCard's slot parameter.
     */
    val linkButtonLambda: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(SharedR.string.home_link_button_label),
            color = ThemeLocals.colors.current.primaryText(),
            style = ThemeLocals.typography.current.headlineLarge()
        )
    }
}
