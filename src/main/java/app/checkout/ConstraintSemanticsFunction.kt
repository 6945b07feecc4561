package app.checkout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.ConstrainScope
import app.ui.dimens.IconDimens

/**
 * Variant 0 gives the icon a square of iconSize, inset by iconMargin from two parent edges.
 */
public class ConstraintSemanticsFunction(@JvmField val variant: Int) : Function1<Any?, Unit> {

  override fun invoke(obj: Any?) {
    when (variant) {
      0 -> {
        val cs = obj as ConstrainScope
        val size = IconDimens.iconSize
        cs.e(M1.L_2(M1.J_2(size)))
        cs.d(M1.L_2(M1.J_2(size)))
        val parent = cs.parent
        val margin = IconDimens.iconMargin
        cs.d.linkTo(parent.b, margin)
        cs.e.linkTo(parent.c, margin)
      }
      1 -> {
        val semantics = obj as SemanticsPropertyReceiver
        androidx.compose.ui.semantics.SemanticsPropertiesKt.e(semantics)
      }
      else -> {
        // Cast only, so a wrong argument type throws.
        obj as SemanticsPropertyReceiver
      }
    }
  }
}
