/*
 * A function object used as a semantics block. When it is invoked on a SemanticsPropertyReceiver,
 * it attaches the held AddressLayoutScope to that receiver.
 */
package app.delivery.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import layoutscope.AddressLayoutScope
import layoutscope.attachLayoutScope

class SemanticsPropertiesSetter(
  val layoutScope: AddressLayoutScope
): (SemanticsPropertyReceiver.() -> Unit) {
  override operator fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.attachLayoutScope(layoutScope)
  }
}
