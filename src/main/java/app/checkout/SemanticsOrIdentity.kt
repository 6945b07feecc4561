/*
 * Variant 0 takes a semantics receiver and returns Unit. Other variants return the String argument
 * unchanged, and a non-String argument makes the cast throw.
 */
package app.checkout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

public class SemanticsOrIdentity(@JvmField val variant: Int) : Function1<Any?, Any?> {

  override fun invoke(str: Any?): Any? {
    when (variant) {
      0 -> {
        str as SemanticsPropertyReceiver
        return Unit
      }
      else -> {
        val it = str as String
        return it
      }
    }
  }
}
