/*
 * Wraps a stored target in a one-argument function whose behaviour is picked by the id given at
 * construction.
 */
package app.ralbenix

import androidx.compose.foundation.text.KeyboardActionScope
import app.recipe2.RecipeModelViewData

public class ForwardingFunction1
(
  private val id: Int,
  private val target: Any?,
) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(p1: Any?): Any? = when (this.id) {
      // Both casts throw ClassCastException on a mismatch, and the target list itself is returned
      // as the result.
      0 -> {
          p1 as List<*>
          this.target as List<*>
      }
      1 -> {
          p1 as KeyboardActionScope
          (this.target as Function0<*>).invoke()
          Unit
      }
      else -> {
          // forwards the item with -1 as its position
          (this.target as Function2<RecipeModelViewData, Int, *>).invoke(p1 as RecipeModelViewData, -1)
          Unit
      }
  }
}
