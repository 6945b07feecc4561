/*
 * A composable function object that draws layoutScope's Layout first and then the wrapped content.
 */
package app.delivery.ui

import androidx.compose.runtime.Composable
import layoutscope.AddressLayoutScope

class ContentLayoutWrapper(
  val layoutScope: AddressLayoutScope,
  val content: @Composable () -> Unit
): (@Composable () -> Unit) {
  @Composable
  override operator fun invoke() {
    this.layoutScope.Layout()
    content()
  }
}
