package strings

import android.content.Context
import androidx.annotation.StringRes

/** The app's texts, read from its resources. */
class StringProvider(private val context: Context) {
    fun getString(@StringRes res: Int): String = context.getString(res)

    fun getFormattedString(@StringRes res: Int, vararg args: Any): String = context.getString(res, *args)
}
