/*
 * Holds one composable lambda that calls PaymentMethodsLambda, shared as a single instance.
 */
package app.bank.ui

import androidx.compose.runtime.Composable

object PaymentMethodsSingletons {

    val paymentMethodsLambda: @Composable () -> Unit = {
        PaymentMethodsLambda()
    }

}
