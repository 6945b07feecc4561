/*
 * Shows a centered empty-state message with a primary login button and a text button for creating
 * a profile. The click callbacks are passed straight through from the caller, and the labels come
 * from ButtonStyles.
 */
package app.favorites.signin

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.ui.components.PrimaryButton as AppiePrimaryButton
import app.ui.components.TextLinkButton as AppieTextButton
import app.ui.components.EmptyResult

@Composable
fun SignInPromptContent(
    onLoginClicked: () -> Unit,
    onCreateProfileClicked: () -> Unit,
) {
    Box(contentAlignment = Alignment.Center) {
        EmptyResult(
            text = stringResource(R.string.favorites_signin_prompt),
        ) {
            // The callbacks are wrapped in lambdas so they are called only when the button is
            // clicked.
            AppiePrimaryButton(
                onClick = { onLoginClicked() },
                content = ButtonStyles.primaryButtonStyle,
            )

            AppieTextButton(
                onClick = { onCreateProfileClicked() },
                content = ButtonStyles.textButtonStyle,
            )
        }
    }
}
