package widgets

import android.content.Context
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat

/**
 * Reads dimension resources of a context: the exact value, or rounded to whole pixels; [getDimen] reads
 * a plain float held as a dimen item (a letter spacing in ems).
 */
object ResourceDimens {
    @JvmStatic
    fun getDimension(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)

    @JvmStatic
    fun getDimen(context: Context, @DimenRes id: Int): Float = ResourcesCompat.getFloat(context.resources, id)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun dimen(context: Context, @DimenRes id: Int): Int = getDimensionPixelSize(context, id)
}

/** The dimension resource [id] of this context in whole pixels. */
fun Context.dimension(@DimenRes id: Int): Int = ResourceDimens.getDimensionPixelSize(this, id)
