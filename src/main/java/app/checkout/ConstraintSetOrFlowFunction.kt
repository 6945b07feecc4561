/*
 * Variant 0 creates the same four named references as ConstraintSetFunction, but constrains both
 * title and shadow against icon. The icon uses ConstraintSemanticsFunction(0) and the subtitle
 * uses ConstraintBarrierFunction. Any other variant reports whether a text Annotation's key is
 * "flow".
 */
package app.checkout

import android.text.Annotation
import androidx.constraintlayout.compose.ConstraintSetScope

public class ConstraintSetOrFlowFunction(@JvmField val variant: Int) : Function1<Any?, Any?> {

  override fun invoke(obj: Any?): Any? {
    when (variant) {
      0 -> {
        val scope = obj as ConstraintSetScope
        val icon = scope.createRefFor("icon")
        val subtitle = scope.createRefFor("subtitle")
        val title = scope.createRefFor("title")
        val shadow = scope.createRefFor("shadow")
        scope.constrain(icon, ConstraintSemanticsFunction(0))
        scope.constrain(subtitle, ConstraintBarrierFunction())
        scope.constrain(title, IconTitleConstraintFunction(icon, 0))
        scope.constrain(shadow, IconShadowConstraintFunction(icon, 0))
        return Unit
      }
      else -> {
        val annotation = obj as Annotation
        // The comparison is case-sensitive, so a key of "Flow" gives false.
        return annotation.key == "flow"
      }
    }
  }
}
