/*
 * Holds five shared composable lambdas for list rows, each wrapping a singleton content object.
 * Three take an unused first argument and show a section title from a string resource. The other
 * two take only the composer and flags, and draw a heading label or an icon. Each one checks its
 * change flags first and calls skipToGroupEnd instead of emitting when nothing needs recomposing.
 */
package app.catalog2

import ui.theme.TextStyles
import app.ui.theme3.ThemeLocals
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.experiment.variation.TriFunction
import res.PainterResources
import res.StringResources
import androidx.compose.runtime.Composer
import widgets.Glyphs
import widgets.Labels

object ListItemLambdas {
  /**
   * HeaderItem and SecondItem pass the same string resource, so both rows show the same title.
   */
  @JvmField
  val headerItemContent: ComposableLambdaImpl = ComposableLambdaImpl(2074275087, HeaderItem, false)

  @JvmField
  val firstItemContent: ComposableLambdaImpl = ComposableLambdaImpl(676026699, FirstItem, false)

  @JvmField
  val secondItemContent: ComposableLambdaImpl = ComposableLambdaImpl(-1060485166, SecondItem, false)

  @JvmField
  val thirdItemContent: ComposableLambdaImpl = ComposableLambdaImpl(-1271840285, TitleText, false)

  @JvmField
  val fourthItemContent: ComposableLambdaImpl = ComposableLambdaImpl(-359655216, IconContent, false)

  object HeaderItem : TriFunction {
    override fun apply(p1: Any?, p2: Any?, p3: Any?): Any? {
      val composer = p2 as Composer
      val changed: Int = (p3 as Number).toInt()
      // For these three-argument lambdas, skipping needs the masked flags to equal exactly 16. For
      // example, changed = 17 sets bit 0 and forces the title to be emitted again.
      if (changed and 0x11 == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
      } else {
        SectionTitle(StringResources.string(2131954707, composer), composer, 0)
      }
      return Unit
    }
  }

  object FirstItem : TriFunction {
    override fun apply(p1: Any?, p2: Any?, p3: Any?): Any? {
      val composer = p2 as Composer
      val changed: Int = (p3 as Number).toInt()
      if (changed and 0x11 == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
      } else {
        SectionTitle(StringResources.string(2131954706, composer), composer, 0)
      }
      return Unit
    }
  }

  object SecondItem : TriFunction {
    override fun apply(p1: Any?, p2: Any?, p3: Any?): Any? {
      val composer = p2 as Composer
      val changed: Int = (p3 as Number).toInt()
      if (changed and 0x11 == 16 && composer.isSkipping()) {
        composer.skipToGroupEnd()
      } else {
        SectionTitle(StringResources.string(2131954707, composer), composer, 0)
      }
      return Unit
    }
  }

  object TitleText : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
      val composer = p1 as Composer
      // In the two-argument form only the low two bits matter, and skipping needs them to be
      // exactly 2. So changed = 3, with bit 0 set, always re-emits the heading.
      if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
      } else {
        Labels.label(
          StringResources.string(2131954713, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
          false, 0, 0, null, (composer.consume(ThemeLocals.typography) as TextStyles).headingStyle(),
          composer, 0, 0, 65534
        )
      }
      return Unit
    }
  }

  object IconContent : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
      val composer = p1 as Composer
      if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
      } else {
        Glyphs.glyph(PainterResources.painter(2131232315, composer), null, null, 0L, composer, 48, 12)
      }
      return Unit
    }
  }
}
