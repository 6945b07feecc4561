/*
 * Bundles three one-argument callbacks in one Function1 class, chosen by the stored integer:
 * selecting a shelf item on the view model, running a captured no-argument function for a keyboard
 * action, or resolving a promo label against captured Resources.
 */
package app.callbacks3
import androidx.compose.foundation.text.KeyboardActionScope

import android.content.res.Resources
import app.label.api.LabelParts
import taxonomy.items.ShelfItemModel

public class KeyboardFunction : Function1<Any?, Any?> {
  private final val lease: Any

  private final val `param`: Int

  public constructor(p: Any, kind: Int) {
    lease = p
    this.`param` = kind
  }

  // `param` selects which captured callback this instance runs.
  public override operator fun invoke(o: Any?): Any? {
    when (`param`) {
      0 -> {
        val item = o as ShelfItemModel.Item
        (lease as OverviewFragment).viewModel.onShelfItemSelected(item)
        return Unit
      }
      1 -> {
        o as KeyboardActionScope
        (lease as Function0<*>).invoke()
        return Unit
      }
      else -> {
        val detail = o as LabelParts.PromoDetail
        // Only this branch returns a real value, the resolved label; the others return Unit.
        return detail.label.resolve(lease as Resources)
      }
    }
  }
}
