/*
 * Turns a click into a long click on the owner's icon view between Dynatrace enter and exit
 * callbacks; exit runs even on exceptions.
 */
package app.quatetec.tracking

import android.view.View
import com.dynatrace.android.callback.Callback

class RatingClickListener(
    val owner: NumericRatingComponent,
) : View.OnClickListener {
    override fun onClick(view: View) {
        Callback.onClick_ENTER(view)
        try {
            owner.binding.iconView.performLongClick()
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
