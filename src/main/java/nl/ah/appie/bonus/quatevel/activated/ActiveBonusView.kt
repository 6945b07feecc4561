/*
 * A card that sizes itself as a RecyclerView item: on phones it becomes a square one fifth of the
 * screen width left after margins, and on other devices a fixed square taken from a dimension
 * resource.
 */
package nl.ah.appie.bonus.quatevel.activated

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.shared.base.util.dimenPx
import app.shared.base.util.requireActivity
import com.eldevex.albertheijn.R

class ActiveBonusView(context: Context, attrs: AttributeSet?): CardView(context, attrs, 0) {

  /**
   * Requires the view to already carry RecyclerView.LayoutParams, so call it once the item has
   * been added to a RecyclerView, or the cast throws.
   */
  fun resizeItems() {
    when {
      resources.getBoolean(R.bool.device_is_phone) -> {
        // Four item spacings are the gaps between five items; for example, a 1080 px width minus
        // 32 px of keylines, 32 px of outer spacing and 16 px of gaps leaves 1000, giving 200 px
        // squares.
        val padding = 4 * context.dimenPx(R.dimen.bonus_box_activated_offers_item_spacing)
        val metrics = DisplayMetrics()
        context.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // Five items share the screen width that is left after keylines, outer spacing and item spacing
        val size = (metrics.widthPixels - 2 * context.dimenPx(R.dimen.keyline) - 2 * context.dimenPx(R.dimen.spacing_2x) - padding) / 5
        (layoutParams as RecyclerView.LayoutParams).apply {
          width = size
          height = size
        }
      }
      else -> (layoutParams as RecyclerView.LayoutParams).apply {
        width = context.dimenPx(R.dimen.spacing_7x)
        height = context.dimenPx(R.dimen.spacing_7x)
      }
    }
  }
}
