package app.catalog2

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import ui.theme.TextStyles
import app.ui.theme3.ThemeLocals
import androidx.compose.runtime.internal.ComposableLambdaImpl
import dimens.Dimensions
import app.experiment.variation.TriFunction
import res.StringResources
import androidx.compose.runtime.Composer
import widgets.Labels

/**
 * Static footer block: a full-width heading label padded by the theme spacing.
 */
object ListFooterLambdas {
  @JvmField
  val footerContent: ComposableLambdaImpl = ComposableLambdaImpl(1201738852, FooterItem, false)

  object FooterItem : TriFunction {
    override fun apply(p1: Any?, p2: Any?, p3: Any?): Any? {
      val composer = p2 as Composer
      val changed: Int = (p3 as Number).toInt()
      if (changed and 0x11 == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
      } else {
        // The width is filled before padding is applied, so the padding sits inside the full-width
        // area.
        val modifier: Modifier = g_2.g(
          i_2.d(Modifier.Companion.a, 1.0F),
          (composer.consume(ThemeLocals.dimensions) as Dimensions).spacing()
        )
        Labels.label(
          StringResources.string(2131954135, composer), modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
          false, 0, 0, null, (composer.consume(ThemeLocals.typography) as TextStyles).headingStyle(),
          composer, 0, 0, 65532
        )
      }
      return Unit
    }
  }
}
