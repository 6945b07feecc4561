package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.eldevex.albertheijn.R

/**
 * The bold typeface that highlights an amount inside a line of text (as the handscanner popup
 * highlights its deposit), loaded once.
 */
object FontCache {

    private var typeface: Typeface? = null

    fun getTypeface(context: Context): Typeface? =
        typeface ?: ResourcesCompat.getFont(context, R.font.hamburg_serial_bold).also { typeface = it }
}
