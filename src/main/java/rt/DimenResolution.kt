package rt

import android.content.Context
import androidx.annotation.DimenRes

/** The dimension [res] in whole pixels, as this context's resources give it. */
fun Context.resolveDimen(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)
