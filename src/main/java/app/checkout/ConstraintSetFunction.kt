/*
 * Works as a lambda object selected by variant. Variant 0 creates references named icon, subtitle,
 * title and shadow, and constrains each against the one created before it. Variant 1 accepts an
 * Event and returns Unit, and other variants turn an image response into an ImageModel.
 */
package app.checkout

import androidx.constraintlayout.compose.ConstraintSetScope
import app.common.Event
import app.image.ImageModel
import app.network.MediaResponse

public class ConstraintSetFunction(@JvmField val variant: Int) : Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? {
    when (variant) {
      0 -> {
        val scope = p1 as ConstraintSetScope
        val icon = scope.createRefFor("icon")
        val subtitle = scope.createRefFor("subtitle")
        val title = scope.createRefFor("title")
        val shadow = scope.createRefFor("shadow")
        scope.constrain(icon, IconConstraintFunction())
        scope.constrain(subtitle, SubtitleConstraintFunction(icon, 0))
        scope.constrain(title, TitleConstraintFunction(subtitle, 0))
        scope.constrain(shadow, MultiActionFunction2(title, 0))
        return Unit
      }
      1 -> {
        p1 as Event
        return Unit
      }
      else -> {
        val it = p1 as MediaResponse.Image
        // A missing dimension becomes 0, so width null and height 300 give ImageModel(url, 0,
        // 300).
        val width = it.width ?: 0
        val height = it.height ?: 0
        return ImageModel(it.url, width, height)
      }
    }
  }
}
