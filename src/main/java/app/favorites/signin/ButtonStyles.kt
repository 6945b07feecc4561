/*
 * Defines the two label contents for the favorites sign-in prompt buttons: the login label uses
 * the default text color, while the create-profile label is tinted with the theme text color.
 */
package app.favorites.signin

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.LocalColors

object ButtonStyles {
    val primaryButtonStyle: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sign_in_prompt_login_button))
    }

    /**
     * LocalColors is read when the label is composed, so the tint follows whichever theme is
     * provided where the button is drawn.
     */
    val textButtonStyle: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.sign_in_prompt_create_profile_button),
            color = LocalColors.current.textColor,
        )
    }
}
