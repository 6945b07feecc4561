/*
 * Holds one composable lambda that draws a close icon with an accessibility description, tinted
 * with the theme's primary text color; the warning card uses it as the content of its dismiss
 * button.
 */
package app.warning.ui

import com.eldevex.albertheijn.R

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalColors

object CardHeaderLambda {
    val instance = @Composable {
        Icon(
            painter = painterResource(R.drawable.close),
            contentDescription = stringResource(R.string.content_desc_close),
            tint = LocalColors.current.textPrimary()
        )
    }
}
