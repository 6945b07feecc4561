/*
 * Composable object that shows the unknown payment-method error string as text, styled with the
 * body typography from the current theme locals.
 */
package app.bank.ui

import com.eldevex.albertheijn.R

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

object ErrorMessageLambda {
    @Composable
    operator fun invoke() {
        Text(text = stringResource(id = R.string.checkout_payment_method_unknown_error),
            style = ThemeLocals.typography.current.body())
    }
}
