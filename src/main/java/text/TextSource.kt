package text

import android.content.res.Resources
import androidx.annotation.StringRes

/** A text shown on screen: a string or a string resource. */
sealed interface TextSource {
    fun resolve(resources: Resources): String
}

data class StringText(val text: String) : TextSource {
    override fun resolve(resources: Resources): String = text
}

data class ResourceText(@StringRes val resId: Int) : TextSource {
    override fun resolve(resources: Resources): String = if (resId == 0) "" else resources.getString(resId)
}
