/*
 * A composable function object: invoking it emits layoutScope's Layout and then the wrapped
 * content lambda.
 */
package app.delivery.ui

import androidx.compose.runtime.Composable
import layoutscope.AddressLayoutScope

class LayoutWrapperContent(
  val layoutScope: AddressLayoutScope,
  val content: @Composable () -> Unit
): (@Composable () -> Unit) {
  @Composable
  override operator fun invoke() {
    this.layoutScope.Layout()
    content()
  }
}
