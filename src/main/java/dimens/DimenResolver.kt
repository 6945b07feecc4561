package dimens

import android.content.Context
import androidx.annotation.DimenRes

/** Resolves dimension resources to whole pixels. */
object DimenResolver {

    /** The dimension [res] in pixels, as the context's resources give it. */
    fun pixelSize(context: Context, @DimenRes res: Int): Int = context.resources.getDimensionPixelSize(res)
}

/** The dimension [res] in pixels, as this context's resources give it. */
fun Context.getDimensionPixelSize(@DimenRes res: Int): Int = resources.getDimensionPixelSize(res)
