/*
 * Provides a composable that shows the products route with a null argument.
 */
package app.bonus.category

import androidx.compose.runtime.Composable
import app.productgrid.ProductsRoute

object CategoryComposables {
    val categoryComposable: @Composable () -> Unit = { ProductsRoute(null) }
}
