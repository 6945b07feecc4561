package dimens

import android.view.View
import androidx.annotation.DimenRes

/** The dimension [id] in whole pixels, for this view's resources. */
fun View.dimenPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
