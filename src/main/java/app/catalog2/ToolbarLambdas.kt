/*
 * Holds one shared composable lambda, stored as backButtonContent. It lays out a label in the
 * theme's text-button colour and button style, followed by an image from a drawable resource.
 */
package app.catalog2

import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import app.ui.theme3.Colors as AppColors
import ui.theme.TextStyles
import app.ui.theme3.ThemeLocals
import androidx.compose.runtime.internal.ComposableLambdaImpl
import dimens.Dimensions
import app.experiment.variation.TriFunction
import imaging.Images
import res.PainterResources
import res.StringResources
import androidx.compose.runtime.Composer
import widgets.Labels

object ToolbarLambdas {
  @JvmField
  val backButtonContent: ComposableLambdaImpl = ComposableLambdaImpl(1235584217, TextButtonContent, false)

  object TextButtonContent : TriFunction {
    override fun apply(p1: Any?, p2: Any?, p3: Any?): Any? {
      val composer = p2 as Composer
      val changed: Int = (p3 as Number).toInt()
      // Skipping uses the 0x11 == 16 test. The first argument is never read.
      if (changed and 0x11 == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
      } else {
        Labels.label(
          StringResources.string(2131952875, composer), null,
          (composer.consume(ThemeLocals.colors) as AppColors).textButton(), 0L, null, null, null, 0L, null, null,
          0L, 0, false, 0, 0, null, (composer.consume(ThemeLocals.typography) as TextStyles).buttonStyle(),
          composer, 0, 0, 65530
        )
        // The image is emitted after the label, with a modifier built from the theme spacing, so
        // it comes after the text among the host layout's children.
        Images.image(
          PainterResources.painter(2131231850, composer), null,
          i_2.n(Modifier.Companion, (composer.consume(ThemeLocals.dimensions) as Dimensions).spacing()),
          null, null, 0.0F, null, composer, 48, 120
        )
      }
      return Unit
    }
  }
}
