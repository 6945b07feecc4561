/*
 * Provides two slot lambdas for buttons: a close icon for icon-only buttons and a row-scoped text
 * label read from string resources.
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

object IconButtons {
    /**
     * With a null content description, the icon carries no accessibility label of its own.
     */
    val iconButtonsContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }

    val primaryButtonsContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.full_battery_level_label),
        )
    }
}
