package app.quatetec.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.theme.AppColors
import ui.theme.TextStyles

object LinkButtonComposables {
    /**
     * Usable as a RowScope slot, for example SlottedPromoCard's slot, to show the shared link
     * label after the text.
     */
    val linkButtonLambda: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(SharedR.string.home_link_button_label),
            color = AppColors.primaryText(),
            style = TextStyles.headlineLarge()
        )
    }
}
