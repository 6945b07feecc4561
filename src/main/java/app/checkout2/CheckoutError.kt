/*
 * Renders a checkout failure according to its kind. A generic failure shows an error panel with a
 * retry button wired to onRetry. An order-validation failure draws nothing here and instead hands
 * its validation models to onExternalValidationHandling.
 */
package app.checkout2

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.button2.button
import app.ui.components.AppieError
import nl.ah.appie.model.checkout.OrderValidationModel
import order.checkout.usecases.CheckoutError

@Composable
internal fun CheckoutError(
    error: CheckoutError, onRetry: () -> Unit, onExternalValidationHandling: (List<OrderValidationModel>) -> Unit, modifier: Modifier = Modifier
){
    // LaunchedEffect is keyed on validationModels, so the handler runs once for each distinct list
    // rather than on every recomposition.
    when(error){
       is CheckoutError.GenericReason -> AppieError(
           message = stringResource(id = R.string.checkout_error_general),
           modifier = modifier,
           image = painterResource(id = R.drawable.ic_challenge_alert),
           actions = {
               button(label = stringResource(id = R.string.action_try_again), onClick = onRetry)
           }
       )
       is CheckoutError.OrderValidation -> LaunchedEffect(error.validationModels) { onExternalValidationHandling(error.validationModels) }
    }
}
