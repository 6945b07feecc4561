/*
 * Holds composable lambdas for the column padding and the title and description colors, each
 * evaluated during composition, with the shared values as defaults.
 */
package app.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

data class PaymentOptionStyle(
    val columnModifier: @Composable () -> Modifier = PaymentOptionColumnModifier,
    val textColor: @Composable () -> Color = PaymentOptionTextColor,
    val subtextColor: @Composable () -> Color = PaymentOptionSubtextColor,
)
