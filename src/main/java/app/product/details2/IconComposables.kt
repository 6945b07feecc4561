/*
 * Exposes IconComposable as a stored composable lambda for slot parameters.
 */
package app.product.details2

import androidx.compose.runtime.Composable

object IconComposables
{
    val iconComposable: @Composable () -> Unit = { IconComposable() }
}
