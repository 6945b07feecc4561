/*
 * Holds the empty-state image as a composable lambda that EmptyState passes to EmptyResult.
 */
package app.ordering

import androidx.compose.runtime.Composable

object EmptyResultLambdas {

  val emptyResultContent: @Composable () -> Unit = {
    EmptyImage()
  }
}
