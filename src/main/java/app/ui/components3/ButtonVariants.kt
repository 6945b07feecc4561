/*
 * Collects reusable composable slots for buttons: a close icon with no content description and
 * three row-scoped text labels from string resources. Only the default variant applies the theme's
 * small body style; the other two labels keep the ambient text style.
 */
package app.ui.components3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object ButtonVariants {
    /**
     * With a null contentDescription, the icon gives accessibility services no label of its own.
     */
    val iconButtonContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }

    val primaryButtonVariant: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.decline_button_label),
        )
    }

    val outlinedButtonVariant: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.secondary_action_button_label),
        )
    }

    val defaultButtonVariant: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.default_action_button_label),
            style = ThemeLocals.typography.current.bodySmall(),
        )
    }
}
