/*
 * Accepts a semantics receiver and sets no properties; any other argument throws
 * ClassCastException.
 */
package app.checkout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

public class SemanticsNoOp(@JvmField val variant: Int) : Function1<Any?, Unit> {

  override fun invoke(semantics: Any?) {
    semantics as SemanticsPropertyReceiver
  }
}
