/*
 * Holds one shared composable lambda that shows a single label with a string resource. Where other
 * labels in this package pass a theme text style, it passes null. Its first argument is unused,
 * and it skips by the same 0x11 == 16 test as the other three-argument lambdas.
 */
package app.catalog2

import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.experiment.variation.TriFunction
import res.StringResources
import androidx.compose.runtime.Composer
import widgets.Labels

object PrimaryButtonLambdas {
  @JvmField
  val primaryButtonContent: ComposableLambdaImpl = ComposableLambdaImpl(-1007097567, PrimaryButtonContent, false)

  object PrimaryButtonContent : TriFunction {
    override fun apply(p1: Any?, p2: Any?, p3: Any?): Any? {
      val composer = p2 as Composer
      val changed: Int = (p3 as Number).toInt()
      if (changed and 0x11 == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
      } else {
        Labels.label(
          StringResources.string(2131952877, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
          false, 0, 0, null, null, composer, 0, 0, 131070
        )
      }
      return Unit
    }
  }
}
