package app.recipe.builder

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AlertDialog
import app.ui.components.ButtonVariant

/**
 * Same answer as DialogButtons (true confirms), so one result handler can serve both dialogs; only
 * the texts shown differ.
 */
@Composable
fun RetryDialogButtons(onResult: (Boolean) -> Unit) {
    AlertDialog(
        titleText = stringResource(2131954167),
        subtitle = stringResource(2131954166),
        primaryButton = stringResource(2131954165),
        secondaryButton = stringResource(2131954164),
        primaryVariant = ButtonVariant.PRIMARY,
        secondaryVariant = ButtonVariant.SECONDARY_OUTLINED,
        onPrimaryClick = BooleanCallbackLambda(0, onResult) as () -> Unit,
        // app.recipe.builder.BindingLambda's kind 0 (merged with other screens' lambdas), built in place.
        onSecondaryClick = { onResult(false) }
    )
}
