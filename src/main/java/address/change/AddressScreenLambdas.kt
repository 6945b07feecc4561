/*
 * Exposes the address screen, with its default Hilt view model, as a composable lambda.
 */
package address.change

import androidx.compose.runtime.Composable

object AddressScreenLambdas {
    val screenLambda: @Composable () -> Unit = { AddressScreen() }
}
