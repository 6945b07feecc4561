package app.recipe.builder

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AlertDialog
import app.ui.components.ButtonVariant

/**
 * Reports the choice as true (confirm) or false (dismiss); closing the dialog counts as dismiss.
 */
@Composable
fun DialogButtons(onResult: (Boolean) -> Unit) {
    AlertDialog(
        titleText = stringResource(2131954163),
        subtitle = stringResource(2131954162),
        primaryButton = stringResource(2131954161),
        secondaryButton = stringResource(2131954160),
        primaryVariant = ButtonVariant.PRIMARY,
        secondaryVariant = ButtonVariant.SECONDARY_OUTLINED,
        onPrimaryClick = BooleanCallbackLambda(0, onResult) as () -> Unit,
        // app.recipe.builder.BindingLambda's kind 0 (merged with other screens' lambdas), built in place.
        onSecondaryClick = { onResult(false) }
    )
}
